/*
 * Checks the app's generated R constants against the resources packed under com.norvimex.az, run
 * on the JVM through Robolectric with the application's own Context and Resources. Each test walks
 * the constants of one R inner class by reflection, so new resources are covered without edits to
 * the tests. Styles and custom view attributes are checked against naming rules and hand-built
 * attribute sets.
 */
package com.norvimex.az;

import static org.junit.Assert.*;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RTest {
	private final Context context = RuntimeEnvironment.getApplication();
	private final Resources res = context.getResources();

	@Test
	public void everyConstantNamesItsResource() throws Exception {
		for (Class<?> type : R.class.getClasses()) {
			// Styleable fields are int arrays and attribute indexes, not resource ids, so name
			// lookups on them would not apply.
			if (type == R.styleable.class) continue;
			for (Field f : type.getFields()) {
				int id = f.getInt(null);
				assertEquals("com.norvimex.az", res.getResourcePackageName(id));
				assertEquals(type.getSimpleName(), res.getResourceTypeName(id));
				assertEquals(f.getName(), res.getResourceEntryName(id));
			}
		}
	}

	@Test
	public void everyLayoutInflatesWithEveryId() throws Exception {
		List<View> screens = new ArrayList<>();
		for (Field f : R.layout.class.getFields()) {
			screens.add(LayoutInflater.from(context).inflate(f.getInt(null), null));
		}
		for (Field f : R.id.class.getFields()) {
			boolean found = false;
			// An id passes if any inflated layout holds it, so ids shared by several layouts or
			// declared in only one both pass.
			for (View screen : screens) found |= screen.findViewById(f.getInt(null)) != null;
			assertTrue(f.getName(), found);
		}
	}

	@Test
	public void valuesHaveTheirKind() throws Exception {
		for (Field f : R.string.class.getFields()) {
			assertFalse(f.getName(), res.getString(f.getInt(null)).isEmpty());
		}
		TypedValue value = new TypedValue();
		for (Field f : R.color.class.getFields()) {
			// Passing true follows references, so a color aliasing another color is judged by its
			// final value.
			res.getValue(f.getInt(null), value, true);
			assertTrue(f.getName(), value.type >= TypedValue.TYPE_FIRST_COLOR_INT && value.type <= TypedValue.TYPE_LAST_COLOR_INT);
		}
		for (Class<?> type : new Class<?>[] {R.drawable.class, R.mipmap.class}) {
			for (Field f : type.getFields()) assertNotNull(f.getName(), context.getDrawable(f.getInt(null)));
		}
	}

	@Test
	public void stylesGiveTheirParentsWindow() throws Exception {
		// The order fixes the indexes 0, 1 and 2 read below.
		int[] attrs = {android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent, android.R.attr.windowFullscreen};
		for (Field f : R.style.class.getFields()) {
			String name = f.getName();
			TypedArray a = context.obtainStyledAttributes(f.getInt(null), attrs);
			// The name decides the expected flag both ways: a style ending in "Dialog" must float,
			// and any other must not, with unset attributes read as false.
			assertEquals(name, name.endsWith("Dialog"), a.getBoolean(0, false));
			assertEquals(name, name.contains("Translucent"), a.getBoolean(1, false));
			assertEquals(name, name.endsWith("FullScreen"), a.getBoolean(2, false));
		}
	}

	@Test
	public void styleablesReadTheirAttributes() {
		AttributeSet dotted = Robolectric.buildAttributeSet().addAttribute(R.attr.dotColor, "#ff0000").build();
		TypedArray a = context.obtainStyledAttributes(dotted, R.styleable.DottedLine);
		// "#ff0000" has no alpha digits, so it parses as opaque, giving 0xffff0000.
		assertEquals(0xffff0000, a.getColor(R.styleable.DottedLine_dotColor, 0));
		AttributeSet withDelete = Robolectric.buildAttributeSet().addAttribute(R.attr.delSrc, "@drawable/qs_delete").build();
		a = context.obtainStyledAttributes(withDelete, R.styleable.ETWithDelete);
		assertEquals(R.drawable.qs_delete, a.getResourceId(R.styleable.ETWithDelete_delSrc, 0));
	}
}

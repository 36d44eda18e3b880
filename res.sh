# Compiles src/main/res into target/resources.ap_ at the ids of R.java, against android-all ($1),
# and takes the classes of androidx.test:monitor ($2) out of its AAR for the tests.
set -e
rm -rf target/res target/monitor
mkdir -p target/monitor
cp -r src/main/res target/res
awk 'BEGIN{print "<resources>"} $4=="class"{t=$5} $4=="int"&&$7~/^0x7f/{sub(";","",$7); print "<public type=\""t"\" name=\""$5"\" id=\""$7"\"/>"; if(t=="id") print "<item type=\"id\" name=\""$5"\"/>"} END{print "</resources>"}' src/main/java/com/norvimex/az/R.java > target/res/values/public.xml
aapt package -f -M src/main/AndroidManifest.xml -S target/res -I "$1" -F target/resources.ap_
cd target/monitor && jar xf "$2" classes.jar

# Builds the Android side that Maven does not: unpacks the AARs onto the class path, makes the
# database asset from its schema, runs Debian's aapt over the app's and the AARs' res/ (R for the
# app and each library package, and the linked resource APK), and tells Robolectric where both are.
set -e
T=target
mkdir -p $T/classes $T/generated-sources/r $T/test-classes/com/android/tools $T/assets
S=""; P=""
for a in $T/aar/*.aar; do d=$T/aar/$(basename $a .aar); mkdir -p $d; (cd $d && unzip -qo ../$(basename $a)); done
for d in $T/aar/*/; do
  [ -f $d/classes.jar ] && (cd $T/classes && unzip -qo ../../$d/classes.jar -x 'META-INF/*' 2>/dev/null || true)
  [ -d $d/res ] && S="$S -S $d/res"
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -1); [ -n "$p" ] && P="$P:$p"
done
cp -r src/main/assets/. $T/assets/
if [ -f src/main/sql/scout.sql ]; then rm -f $T/assets/scout.db3; sqlite3 $T/assets/scout.db3 < src/main/sql/scout.sql; fi
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res $S \
  -I /usr/share/android-framework-res/framework-res.apk -A $T/assets -J $T/generated-sources/r -F $T/resources.ap_ --extra-packages ${P#:}
cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_merged_assets=$PWD/$T/assets
android_custom_package=com.jalromex.main
P

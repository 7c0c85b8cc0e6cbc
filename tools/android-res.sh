#!/bin/bash
# Run by exec-maven-plugin in generate-sources, after dependency:copy-dependencies has put
# the AARs in target/aars/ (compile+runtime scope) and target/aars-test/ (all scopes).
# 1) explodes every AAR's classes.jar (+ libs/*.jar) into target/classes (resp. target/test-classes)
#    so javac, kotlinc and surefire see them; 2) aapt-compiles app + library res into
#    target/resources.ap_ and R.java for the app and for every library package;
# 3) writes Robolectric's test_config.properties.
set -euo pipefail
APP_PKG=$1; T=target; GEN=$T/generated-sources/aapt
FW=/usr/share/android-framework-res/framework-res.apk
rm -rf "$GEN" && mkdir -p "$GEN" $T/classes $T/test-classes/com/android/tools
# unzip each AAR into a folder of the same name (plexus-archiver has no 'aar' unarchiver)
for a in $T/aars/*.aar $T/aars-test/*.aar; do
  [ -d "${a%.aar}" ] || unzip -qqo "$a" 'classes.jar' 'libs/*' 'res/*' 'R.txt' 'AndroidManifest.xml' -d "${a%.aar}" || [ $? = 11 ]
done
perl tools/aar-res-fix.pl $T/aars/*/res
explode() { for j in "$1"/classes.jar "$1"/libs/*.jar; do [ -f "$j" ] || continue
  unzip -qqo "$j" -x 'META-INF/MANIFEST.MF' -d "$2" || [ $? = 11 ]; done; }  # keep META-INF/*.kotlin_module (Kotlin top-level fns); 11: -x unmatched
S=(-S src/main/res); PKGS=()
for d in $T/aars/*/; do
  explode "$d" $T/classes
  if [ -d "$d/res" ] || [ -s "$d/R.txt" ]; then
    [ -d "$d/res" ] && S+=(-S "$d/res")
    PKGS+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in $T/aars-test/*/; do [ -d "$T/aars/$(basename "$d")" ] || explode "$d" $T/test-classes; done
A=(); [ -d src/main/assets ] && A=(-A src/main/assets)  # assets (the LBS map page) go into the resource APK
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${S[@]}" "${A[@]}" -I $FW -J "$GEN" -F $T/resources.ap_
# aapt v1 could write a full R.java per library (--extra-packages: ~3 MB each, 150 MB in all);
# instead make the app's R inner classes non-final and give each library package an R whose
# inner classes extend them: getstatic on androidx.core.R$attr resolves the inherited field.
R=$GEN/${APP_PKG//.//}/R.java
sed -i -E 's/public static final class (\w+) \{/public static class \1 {/' "$R"
# androidx.core's ColorStateListInflaterCompat reads ColorStateListItem_android_lStar (attr dropped above)
sed -i -E 's/^( *public static final int ColorStateListItem_)lStar *= *([0-9]+);/&\n\1android_lStar = \2;/' "$R"
for p in $(printf '%s\n' "${PKGS[@]}" | grep -vx "$APP_PKG" | sort -u); do
  mkdir -p "$GEN/${p//.//}"
  { echo "package $p;"; echo "public final class R {"
    grep -oE 'public static class \w+' "$R" | awk -v a="$APP_PKG" '{print "  public static final class " $4 " extends " a ".R." $4 " {}"}'
    echo "}"; } > "$GEN/${p//.//}/R.java"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<EOP
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=$APP_PKG
EOP

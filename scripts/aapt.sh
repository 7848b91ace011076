#!/bin/bash
# Build step run by exec-maven-plugin in generate-sources: puts the classes of every AAR on the
# classpath (javac and kotlinc can't read an .aar), rewrites their aapt2-only resource syntax for
# Debian's aapt v1, and has aapt make R and the resource APK that Robolectric loads.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
rm -rf $T/aar-res $T/generated-sources/aapt $T/sources
mkdir -p $T/classes $T/aar-res $T/generated-sources/aapt $T/test-classes/com/android/tools $T/sources
# The source root hard-links src/main/java's packages but org/, so the Kotlin file left out of the
# build (README) is in no root.
cp -rl src/main/java/free src/main/java/androidx $T/sources/
RES_ARGS=(-S src/main/res)
PACKAGES=()
i=0
IFS=: read -ra AARS < $T/aars.txt || true
for aar in "${AARS[@]}"; do
  [ -f "$aar" ] || continue
  i=$((i + 1))
  work=$T/aar-res/$i
  mkdir -p $work
  unzip -qo "$aar" 'classes.jar' 'libs/*.jar' 'res/*' AndroidManifest.xml R.txt -d $work 2>/dev/null || true
  for jar in $work/classes.jar $work/libs/*.jar; do
    [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes
  done
  [ -d $work/res ] || continue
  find $work/res -name '*.xml' -path '*/values*' -exec sed -i -E \
    -e 's#<id name="([^"]*)"\s*/>#<item type="id" name="\1"/>#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#(<attr name="android:[^"]*")\s+format="[^"]*"#\1#g' \
    -e '/<declare-styleable/,/<\/declare-styleable>/ s#<attr\s+format="[^"]*"\s+(name="android:[^"]*")#<attr \1#g' \
    -e '/<attr name="android:lStar"\s*\/>/d' {} +
  find $work/res -name '*.xml' ! -path '*/values*' -exec sed -i -E \
    -e 's#"@id/#"@+id/#g' -e 's#android:lStar="[^"]*"##g' {} +
  RES_ARGS+=(-S $work/res)
  pkg=$(sed -n -E 's/.*package="([^"]*)".*/\1/p' $work/AndroidManifest.xml | head -1)
  if [ -s $work/R.txt ] && [ "$pkg" != androidx.cardview ] && [ "$pkg" != androidx.recyclerview ]; then
    PACKAGES+=("$pkg")
  fi
done
EXTRA=$(IFS=:; echo "${PACKAGES[*]}")
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${RES_ARGS[@]}" -A src/main/assets \
  -I $FRAMEWORK -J $T/generated-sources/aapt --extra-packages "$EXTRA" -F $T/resources.ap_
# androidx.core reads ColorStateListItem_android_lStar, which aapt v1 can't make.
grep -rl 'ColorStateListItem_lStar' $T/generated-sources/aapt | while read -r r; do
  sed -i -E 's#^(\s*public static (final )?int) ColorStateListItem_lStar=([^;]*);#&\n\1 ColorStateListItem_android_lStar=\3;#' "$r"
done
cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=free.tube.premium.videoder
PROPS

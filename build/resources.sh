#!/bin/bash
# Build step run by Maven (generate-sources): puts each AAR's classes.jar on the class path (target/classes),
# packages the app's manifest and resources with every AAR's res/ through Debian's aapt, generates R for the app,
# net.pelraria.common and each AAR package, and tells Robolectric where the packaged resources are.
set -e
cd "$(dirname "$0")/.."
target=target
gen=$target/generated-sources/r
framework=/usr/share/android-framework-res/framework-res.apk
mkdir -p "$target/classes" "$gen" "$target/test-classes/com/android/tools"

res=(-S src/main/res)
packages=net.pelraria.common
for file in "$target"/aar/*.aar; do
  aar=${file%.aar}
  [ -d "$aar" ] || unzip -qo "$file" classes.jar AndroidManifest.xml 'res/*' -d "$aar" || true
  [ -f "$aar/classes.jar" ] && (cd "$target/classes" && unzip -qo "../../$aar/classes.jar")
  if [ -d "$aar/res" ] && [ -n "$(ls -A "$aar/res")" ]; then
    res+=(-S "$aar/res")
    package=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$aar/AndroidManifest.xml" | head -n 1)
    packages=$packages:$package
  fi
done

aapt package -f -m -J "$gen" -M src/main/AndroidManifest.xml "${res[@]}" -I "$framework" \
  --auto-add-overlay --extra-packages "$packages" -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$target/resources.ap_
android_custom_package=net.pelraria.datetalk
PROPS

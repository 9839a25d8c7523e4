#!/usr/bin/env bash
# Puts the unpacked AARs' classes where javac and the tests find them, then links the app's and
# the AARs' resources with Debian's aapt: R classes for every package and the resource APK that
# Robolectric reads in its default (binary) mode.
set -euo pipefail
framework=$1
cd "$(dirname "$0")/.."
t=target
mkdir -p $t/classes $t/aar-test-classes/com/android/tools $t/generated-sources/r
res_args=(-S src/main/res)
packages=()
for a in $t/aar-files/*.aar $t/aar-test-files/*.aar; do
  d=${a%-files/*}/$(basename "$a" .aar)
  [ -d "$d" ] || { mkdir -p "$d" && unzip -qo "$a" -d "$d"; }
done
for d in $t/aar/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/classes
  for j in "$d"/libs/*.jar; do [ -f "$j" ] && unzip -qo "$j" -d $t/classes; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
for d in $t/aar-test/*/; do
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d $t/aar-test-classes
done
assets=()
[ -d src/main/assets ] && assets=(-A src/main/assets)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml "${res_args[@]}" "${assets[@]}" -I "$framework" \
  -J $t/generated-sources/r -F $t/velbetix.ap_ \
  --extra-packages "$(IFS=:; echo "${packages[*]}")"
cat > $t/aar-test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_merged_assets=$PWD/src/main/assets
android_resource_apk=$PWD/$t/velbetix.ap_
android_custom_package=com.velbetix
PROPS

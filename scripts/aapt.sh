#!/usr/bin/env bash
# Puts the AARs' classes on the class path and links the resources with Debian's aapt:
# R for the app, for com.taltalio.zjyd_base, for each AAR package and for the library replacements
# with resources of their own (stubs/res); resources.ap_ for Robolectric.
set -euo pipefail
T=${1:-target}
rm -rf "$T/aar-x" "$T/generated-sources/r"
mkdir -p "$T/aar-x" "$T/classes" "$T/test-classes/com/android/tools" "$T/generated-sources/r"
res_args=()
pkgs="com.taltalio.zjyd_base:com.zfdang.multiple_images_selector"
for aar in "$T"/aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar-x/$(basename "$aar" .aar)"
  mkdir -p "$d"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/classes" -x 'META-INF/*'
  for j in "$d"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$T/classes" -x 'META-INF/*'; done
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    pkgs="$pkgs:$p"
  fi
done
for aar in "$T"/test-aars/*.aar; do
  [ -e "$aar" ] || continue
  d="$T/aar-x/test-$(basename "$aar" .aar)"
  mkdir -p "$d" "$T/test-classes"
  unzip -qo "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -qo "$d/classes.jar" -d "$T/test-classes" -x 'META-INF/*'
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res -S stubs/res "${res_args[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J "$T/generated-sources/r" -F "$T/resources.ap_" \
  --extra-packages "$pkgs"
root=$(pwd)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<P
android_merged_manifest=$root/src/main/AndroidManifest.xml
android_resource_apk=$(cd "$T" && pwd)/resources.ap_
android_custom_package=com.taltalio.zjyd_android_student
P

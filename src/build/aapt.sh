#!/bin/sh
# Unpacks the support library AARs (copied to target/aars) onto the class path and links the app's
# resources with theirs: R for the app and each library, and the resource package Robolectric reads.
set -e
cd target
mkdir -p aar classes generated-sources/r test-classes/com/android/tools
res=""
packages=""
for aar in aars/*.aar; do
  dir=aar/$(basename "$aar" .aar)
  unzip -qo "$aar" -d "$dir"
  if [ -f "$dir/classes.jar" ]; then unzip -qo "$dir/classes.jar" -d classes; fi
  if [ -d "$dir/res" ]; then res="$res -S $dir/res"; fi
  if [ -s "$dir/R.txt" ]; then
    packages="$packages:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml")"
  fi
done
aapt package -f -m --auto-add-overlay -J generated-sources/r -M ../src/main/AndroidManifest.xml \
  -S ../src/main/res $res -A ../src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
  -F app.ap_ --extra-packages "${packages#:}"
cat > test-classes/com/android/tools/test_config.properties <<PROPERTIES
android_resource_apk=$PWD/app.ap_
android_merged_manifest=$PWD/../src/main/AndroidManifest.xml
android_merged_assets=$PWD/../src/main/assets
android_custom_package=com.ixlerel.dev637521.app821249
PROPERTIES

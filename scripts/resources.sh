#!/usr/bin/env bash
# Build step (generate-sources): puts the classes of the unpacked AARs on the class path,
# gathers their assets, and links every res/ with Debian's aapt: R for the app and for each
# library package, and target/app.ap_, the linked resources that Robolectric loads.
set -euo pipefail
framework=$1
t=target
mkdir -p $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/assets
res=(-S src/main/res)
pkgs=com.sydedex.came
for aar in $t/aar/*.aar; do
  d=${aar%.aar}
  rm -rf $d && unzip -qo $aar -d $d
  dest=$t/classes
  case $d in */androidx.test.*) dest=$t/test-classes ;; esac
  for j in $d/classes.jar $d/libs/*.jar; do
    if [ -f "$j" ]; then unzip -qo "$j" -d $dest; fi
  done
  [ $dest = $t/classes ] || continue
  # robototextview's attrs clash with appcompat's fontFamily; the app takes only its span and fonts.
  if [ -d $d/res ] && [[ $d != *robototextview ]]; then
    res+=(-S $d/res)
    pkgs=$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' $d/AndroidManifest.xml | head -n 1)
  fi
  if [ -d $d/assets ]; then cp -r $d/assets/. $t/assets/; fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml "${res[@]}" -A $t/assets \
  -I "$framework" -J $t/generated-sources/r --extra-packages $pkgs -F $t/app.ap_
cat > $t/test-classes/com/android/tools/test_config.properties <<CONFIG
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$t/app.ap_
android_custom_package=com.sydedex.came
CONFIG

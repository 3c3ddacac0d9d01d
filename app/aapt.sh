#!/bin/bash
# Links the app's resources with those of every unpacked AAR through aapt v1: writes the R classes
# of the library packages into target/generated-sources/r (the app's own R is the committed
# R.java, whose numbers res/values/public.xml pins), the resource package target/app.ap_, and the
# test_config.properties through which Robolectric finds the manifest and the resources.
# Runs in the app module's folder.
set -euo pipefail
top=$(cd .. && pwd)
libs=../android-libs/target/aars
gen=target/generated-sources/r
rm -rf "$gen" && mkdir -p "$gen" target/test-config/com/android/tools
args=()
pkgs=()
for d in "$libs"/*/; do
  if [ -d "$d/res" ]; then
    args+=(-S "$d/res")
    pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay -J "$gen" -M "$top/src/main/AndroidManifest.xml" \
  -S "$top/src/main/res" "${args[@]}" --extra-packages "$extra" \
  -I /usr/share/android-framework-res/framework-res.apk -F target/app.ap_
rm -f "$gen/com/app/proxiodesktop/R.java"
cat > target/test-config/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_resource_apk=$(pwd)/target/app.ap_
android_custom_package=com.app.proxiodesktop
PROPS

#!/bin/bash
# Unpacks each AAR dependency's classes into target/classes (Maven cannot read classes inside an AAR),
# then compiles the resources of the app, of the SDK stand-ins and of every AAR with aapt into R
# classes and one resource package that Robolectric loads.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/aar-x target/generated-sources/r
res=(-S src/main/res -S stubs/res) pkgs=(com.tencent.qqmini.sdk com.tencent.qqmini.minigame com.tencent.qqmini.minigame.opensdk)
for aar in target/aar/*.aar; do
  n=$(basename "$aar" .aar); d=target/aar-x/$n
  rm -rf "$d"; mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  [ -f "$d/classes.jar" ] && unzip -q -o "$d/classes.jar" -d target/classes -x 'META-INF/*' || true
  [ -d "$d/res" ] && [ -n "$(ls -A $d/res)" ] && res+=(-S "$d/res")
  p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
  [ -n "$p" ] && pkgs+=("$p")
done
extra=$(IFS=:; echo "${pkgs[*]}")
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J target/generated-sources/r \
  --extra-packages "$extra" -F target/resources.ap_
mkdir -p target/classes/com/android/tools
cat > target/classes/com/android/tools/test_config.properties <<P
android_resource_apk=$(pwd)/target/resources.ap_
android_custom_package=com.tellerel.core
P

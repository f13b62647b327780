#!/usr/bin/env bash
# Run by Maven before compiling: unpacks each AAR that maven-dependency-plugin copied into target/aar,
# puts its classes in target/classes, and makes R.java (for the app and each AAR's package) and the
# resource APK that Robolectric loads, with Debian's aapt.
set -e
cd "$(dirname "$0")/target"
res=() pkgs=()
for aar in aar/*.aar; do
  dir=${aar%.aar}
  unzip -qo "$aar" -d "$dir"
  unzip -qo "$dir/classes.jar" -d classes
  # This aapt takes ids only as <item type="id" .../>.
  if [ -d "$dir/res" ]; then
    res+=(-S "$dir/res")
    sed -i 's/<id name=/<item type="id" name=/' "$dir"/res/values/values.xml
  fi
  pkgs+=($(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml"))
done
unzip -qo -p test-aar/monitor-*.aar classes.jar > monitor.jar
mkdir -p generated-sources/r
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml -S ../src/main/res "${res[@]}" \
  -I /usr/share/android-framework-res/framework-res.apk -J generated-sources/r -F resources.ap_ \
  --extra-packages "$(IFS=:; echo "${pkgs[*]}")"

#!/usr/bin/env bash
# Run by Maven (generate-sources): puts the classes of the AARs that Maven copied to target/aars
# into target/classes, then has aapt make R and the resource apk that Robolectric reads.
set -e
cd "$(dirname "$0")/.."
mkdir -p target/classes target/generated-sources/r
for aar in target/aars/*.aar; do
  dir=target/aar/$(basename "$aar" .aar)
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../../../$aar")
  if [ -f "$dir/classes.jar" ]; then (cd target/classes && jar xf "../../$dir/classes.jar"); fi
done
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -S src/main/res \
  -S target/aar/appcompat-v7/res -I /usr/share/android-framework-res/framework-res.apk \
  --extra-packages android.support.v7.appcompat -J target/generated-sources/r -F target/brivomex.ap_

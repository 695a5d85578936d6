#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class path, compiles the resources with
# Debian's aapt2 into one resource APK and the final R classes, copies the sources that are built
# (src/main/java less not-built.txt) to target/src-active, and writes Robolectric's test config.
set -euo pipefail
cd "$(dirname "$0")/.."
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
# The R packages that the code imports besides the manifest's own.
OWN_R=cn.aldevia.base:cn.aldevia.h5container:cn.aldevia.ipc.player.second:cn.aldevia.moudle.index:com.aldevia.device_manage:com.aldevia.ipc:com.selletor.view.lib

mkdir -p $T/aars $T/classes $T/test-classes/com/android/tools
for aar in $T/aar-files/*.aar; do
  name=$(basename "$aar" .aar)
  dir=$T/aars/$name
  mkdir -p "$dir"
  unzip -qo "$aar" -d "$dir"
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true
  # Kotlin finds top-level (extension) functions of a library only through its .kotlin_module.
  [ -f "$dir/classes.jar" ] && unzip -qo "$dir/classes.jar" 'META-INF/*.kotlin_module' -d $T/classes 2>/dev/null || true
  for jar in "$dir"/libs/*.jar; do [ -f "$jar" ] && unzip -qo "$jar" -d $T/classes -x 'META-INF/*' 2>/dev/null || true; done
done

# aapt2 (Debian's aapt package ships it): aapt 1 aborts unless attr is the first type (0x01), while
# the numbers the code names put anim at 0x01 and attr at 0x04 (res/values/public_*.xml pin them).
# Each resource directory is compiled on its own; the link overlays them, the last one winning, so
# the AARs go in reverse order and src/main/res last (aapt 1's -S order, first one winning).
rm -rf $T/res-flat && mkdir -p $T/res-flat
overlays=()
extra=$OWN_R
n=0
for dir in $T/aars/*/; do
  n=$((n+1))
  if [ -d "$dir/res" ]; then
    aapt2 compile --dir "$dir/res" -o $T/res-flat/$n.zip
    overlays=(-R $T/res-flat/$n.zip "${overlays[@]}")
  fi
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    extra="$extra:$pkg"
  fi
done
aapt2 compile --dir src/main/res -o $T/res-flat/app.zip
overlays+=(-R $T/res-flat/app.zip)
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt2 link --auto-add-overlay --manifest src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${overlays[@]}" "${asset_args[@]}" --extra-packages "$extra" \
  --java $T/generated-sources/r -o $T/resources.ap_

python3 scripts/sync-sources.py src/main/java $T/src-active not-built.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bravelin.client
PROPS

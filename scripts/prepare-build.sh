#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks the AARs onto the class path, compiles the resources with
# Debian's aapt into one resource APK and the final R classes, copies the sources that are built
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

# aapt 1 does not take format= on the android: attrs that constraintlayout 2.x redeclares.
for f in $T/aars/constraintlayout-*/res/values/values.xml; do
  [ -f "$f" ] && perl -0pi -e 's/<attr ([^>]*?)\s*format="[^"]*"([^>]*)>/my ($a,$b)=($1,$2); "$a$b" =~ \/name="android:\/ ? "<attr $a$b>" : $&/ge' "$f"
done

# aapt 1 knows no <id name=.../> tag (savedstate 1.1, lifecycle 2.3): written as <item type="id">.
for f in $T/aars/*/res/values/values.xml; do
  grep -q '<id name=' "$f" && perl -pi -e 's/<id name="([^"]*)"\s*\/>/<item type="id" name="$1"\/>/g' "$f"
done

res_args=(-S src/main/res)
extra=$OWN_R
for dir in $T/aars/*/; do
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
  if [ -s "$dir/R.txt" ]; then
    pkg=$(grep -oE 'package="[^"]+"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    extra="$extra:$pkg"
  fi
done
asset_args=()
[ -d src/main/assets ] && asset_args=(-A src/main/assets)
rm -rf $T/generated-sources/r && mkdir -p $T/generated-sources/r
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${res_args[@]}" "${asset_args[@]}" --extra-packages "$extra" \
  -J $T/generated-sources/r -F $T/resources.ap_

python3 scripts/sync-sources.py src/main/java $T/src-active not-built.txt

cat > $T/test-classes/com/android/tools/test_config.properties <<PROPS
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$PWD/$T/resources.ap_
android_custom_package=com.bravelin.client
PROPS

#!/usr/bin/env bash
# Run by Maven (generate-sources): unpacks each AAR's classes into target/classes, makes R with
# Debian's aapt from the app's resources and the AARs', and tells Robolectric where they are.
# $1 = the framework-res.apk to link against.
set -euo pipefail
cd "$(dirname "$0")/.."
framework=$1
target=$PWD/target
rm -rf "$target/aar-unpacked" "$target/generated-sources/r"
mkdir -p "$target/aar-unpacked" "$target/generated-sources/r" "$target/classes" \
  "$target/test-classes/com/android/tools"

res_args=()
packages=()
for aar in "$target"/aar/*.aar; do
  name=$(basename "$aar" .aar)
  dir="$target/aar-unpacked/$name"
  mkdir -p "$dir"
  unzip -q -o "$aar" -d "$dir"
  for jar in "$dir"/classes.jar "$dir"/libs/*.jar; do
    # unzip warns (1) on the empty classes.jar of an AAR that holds resources alone.
    [ -f "$jar" ] && { unzip -qq -o "$jar" -x 'META-INF/*' -d "$target/classes" 2>/dev/null || [ $? -le 1 ]; }
  done
  packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
  # The support libraries' resources clash with their AndroidX twins: their R comes from those.
  case "$name" in
    com.android.support.*) continue ;;
  esac
  [ -d "$dir/res" ] && res_args+=(-S "$dir/res")
done

extra=$(printf '%s\n' "${packages[@]}" | sort -u | paste -sd: -)
aapt package -f -m --auto-add-overlay --no-version-vectors \
  -M src/main/AndroidManifest.xml -S src/main/res "${res_args[@]}" \
  -I "$framework" -J "$target/generated-sources/r" --extra-packages "$extra" \
  -F "$target/resources.ap_"

cat > "$target/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$PWD/src/main/AndroidManifest.xml
android_resource_apk=$target/resources.ap_
android_custom_package=com.camescanners.pagescanner.camerasacnner
EOF

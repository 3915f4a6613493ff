#!/usr/bin/env bash
# Android build steps that Maven has no plugin for; run by exec-maven-plugin from the project dir.
#   main: AAR classes.jar -> target/classes ; aapt -> R.java + resource APK ; test_config.properties
#   test: test-scope AAR classes.jar (androidx.test:monitor ...) -> target/test-classes
# Needs: aapt and /usr/share/android-framework-res/framework-res.apk (apt-get install -y aapt android-framework-res)
set -euo pipefail
mode=${1:-main}
base=$(cd "$(dirname "$0")/.." && pwd) # project dir (tools/ is one level down)
target=$base/target
AAPT=${AAPT:-aapt}
FRAMEWORK_RES=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

# unzip a jar into a dir (unzip if present, else the JDK's jar); callers drop META-INF afterwards
extract() { # jar dest
  mkdir -p "$2"
  if command -v unzip >/dev/null; then
    unzip -qo "$1" -d "$2" || [ $? -eq 11 ] # 11: empty jar (e.g. support-v4)
  else (cd "$2" && jar xf "$1"); fi
}

# unpack each AAR of $1 (copied there by maven-dependency-plugin) into $2/<name>/,
# then put its classes.jar and libs/*.jar contents into class dir $3
extract_aars() { # aar-files-dir unpack-dir classes-dest
  [ -d "$1" ] || return 0
  for a in "$1"/*.aar; do
    [ -f "$a" ] || continue
    d=$2/$(basename "$a" .aar)
    if [ ! -d "$d" ] || [ "$a" -nt "$d" ]; then
      rm -rf "$d"; mkdir -p "$d"
      if command -v unzip >/dev/null; then unzip -qo "$a" -d "$d"; else (cd "$d" && jar xf "$a"); fi
    fi
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] && extract "$j" "$3"
    done
  done
  rm -rf "$3/META-INF" # manifests of the AAR jars; resources are copied in later phases
  return 0
}

if [ "$mode" = test ]; then
  extract_aars "$target/aar-test-files" "$target/aar-test" "$target/test-classes"
  exit 0
fi

command -v "$AAPT" >/dev/null || { echo "aapt not found: apt-get install -y aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK_RES" ] || { echo "$FRAMEWORK_RES missing: apt-get install -y android-framework-res" >&2; exit 1; }

extract_aars "$target/aar-files" "$target/aar" "$target/classes"

# resource dirs (app first = highest priority) and the R packages of the libraries
res_args=(-S "$base/src/main/res")
pkgs=()
for d in "$target"/aar/*/; do
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    res_args+=(-S "$d/res")
    p=$(grep -o 'package="[^"]*"' "$d/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
    [ -n "$p" ] && pkgs+=("$p")
  fi
done
extra=$(IFS=:; echo "${pkgs[*]}")

out=$target/android
gen=$target/generated-sources/aapt
rm -rf "$gen"; mkdir -p "$out" "$gen"
assets=()
[ -d "$base/src/main/assets" ] && assets=(-A "$base/src/main/assets")
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors \
  -M "$base/src/main/AndroidManifest.xml" \
  "${res_args[@]}" "${assets[@]}" \
  -I "$FRAMEWORK_RES" \
  --extra-packages "$extra" \
  -J "$gen" \
  -F "$out/resources.ap_"

# where Robolectric (binary resources mode) finds the app's manifest and resource APK
cfg=$target/generated-test-resources/aapt/com/android/tools
mkdir -p "$cfg"
cat > "$cfg/test_config.properties" <<PROPS
android_merged_manifest=$base/src/main/AndroidManifest.xml
android_merged_resources=$base/src/main/res
android_merged_assets=$base/src/main/assets
android_resource_apk=$out/resources.ap_
android_custom_package=$(grep -o 'package="[^"]*"' "$base/src/main/AndroidManifest.xml" | head -1 | cut -d'"' -f2)
PROPS
echo "android-build: $(find "$gen" -name R.java | wc -l) R.java, ${#pkgs[@]} library R packages, APK $(stat -c %s "$out/resources.ap_") bytes"

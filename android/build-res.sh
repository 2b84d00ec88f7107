#!/usr/bin/env bash
# Android resource step for the plain-Maven build (no Gradle, no Android SDK).
# Called by exec-maven-plugin in generate-sources, after maven-dependency-plugin
# has written the ordered AAR lists (build-classpath, includeTypes=aar).
#
#  1. unpacks every AAR; its classes.jar (+ libs/*.jar) go into target/classes
#     (main AARs) or target/test-classes (AARs only the tests bring, e.g.
#     androidx.test:monitor), since Maven puts no AAR on a class path;
#  2. patches library res for aapt v1 (see fix_lib_res);
#  3. links app res + library res with Debian's aapt v1 against the API 29
#     framework-res.apk -> target/android/resources.ap_ + app R.java + R.txt;
#  4. writes R.java for every library package that has an R.txt, holding only
#     that library's symbols, with the app's final ids;
#  5. writes Robolectric's com/android/tools/test_config.properties.
set -euo pipefail

BASE=$(cd "${1:?basedir}" && pwd)
OUT=${2:?build directory}
mkdir -p "$OUT"; OUT=$(cd "$OUT" && pwd)
AAPT=${AAPT:-aapt}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
MANIFEST=$BASE/src/main/AndroidManifest.xml
APP_RES=$BASE/src/main/res
APP_ASSETS=$BASE/src/main/assets
A=$OUT/android
GEN=$OUT/generated-sources/r
TCFG=$OUT/generated-test-resources/android
MAIN_LIST=$A/aars-main.txt
TEST_LIST=$A/aars-test.txt

command -v "$AAPT" >/dev/null 2>&1 || { echo "build-res: '$AAPT' not found (apt-get install -y aapt android-framework-res)" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "build-res: $FRAMEWORK not found (apt-get install -y android-framework-res)" >&2; exit 1; }
[ -f "$MAIN_LIST" ] && [ -f "$TEST_LIST" ] || { echo "build-res: AAR lists missing in $A" >&2; exit 1; }

split() { { tr ':' '\n' < "$1"; echo; } | sed '/^$/d'; }

# --- up-to-date check -------------------------------------------------------
SELF=$(cd "$(dirname "${BASH_SOURCE[0]}")" && pwd)/$(basename "${BASH_SOURCE[0]}")
sig() {
  cat "$MAIN_LIST" "$TEST_LIST"; echo
  local p
  for p in "$MANIFEST" "$APP_RES" "$APP_ASSETS" "$SELF"; do
    if [ -e "$p" ]; then find "$p" -printf '%p %s %T@\n'; fi
  done | sort
}
if [ -f "$A/stamp" ] && [ -f "$A/resources.ap_" ] && [ -f "$OUT/classes/.aar-classes" ] \
   && [ -f "$TCFG/com/android/tools/test_config.properties" ] && sig | cmp -s - "$A/stamp"; then
  echo "build-res: up to date"; exit 0
fi

rm -rf "$A/aar" "$A/assets" "$A/rtxt" "$GEN" "$TCFG" "$A/resources.ap_" "$A/stamp"
mkdir -p "$A/aar" "$A/assets" "$A/rtxt" "$GEN" "$TCFG/com/android/tools" "$OUT/classes" "$OUT/test-classes"

# aapt v1 (Android 10) chokes on some things aapt2-era AARs contain:
#  - <id name="x"/> in values  -> <item type="id" name="x"/>
#  - <attr name="android:foo" format="..."/> inside declare-styleable
#    ("Attribute android:foo has already been defined")  -> drop the format
#  - forward references "@id/x" in layouts (aapt2 allows) -> "@+id/x"
fix_lib_res() {
  local res=$1
  find "$res" -path '*/values*/*.xml' -print0 | xargs -0 -r perl -0pi -e '
    s{<id\s+name="([^"]+)"\s*/>}{<item type="id" name="$1"/>}g;
    s{<attr\b([^>]*?)\s+format="[^"]*"([^>]*\bname="android:[^"]*")}{<attr$1$2}g;
    s{(<attr\b[^>]*\bname="android:[^"]*"[^>]*?)\s+format="[^"]*"}{$1}g;'
  find "$res" -name '*.xml' ! -path '*/values*' -print0 | xargs -0 -r perl -pi -e 's{"\@id/}{"\@+id/}g'
}

manifest_package() { sed -n 's/.*package="\([^"]*\)".*/\1/p' "$1" | head -1; }

# app assets first: the first copy of a file wins
[ -d "$APP_ASSETS" ] && cp -r "$APP_ASSETS/." "$A/assets/"

RES_ARGS=()
declare -A LIB_RTXT=()   # library package -> its R.txt file(s) (several AARs may share a package)
unpack_classes() {  # $1 unpacked aar dir, $2 destination class dir
  local j
  for j in "$1/classes.jar" "$1"/libs/*.jar; do
    if [ -f "$j" ]; then unzip -q -o "$j" -d "$2"; fi
  done
  rm -f "$2/META-INF/MANIFEST.MF"
}

while read -r aar; do
  name=$(basename "$aar" .aar)
  d=$A/aar/$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/classes"
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    fix_lib_res "$d/res"
    RES_ARGS+=(-S "$d/res")
  fi
  [ -d "$d/assets" ] && cp -rn "$d/assets/." "$A/assets/"
  if [ -s "$d/R.txt" ]; then
    pkg=$(manifest_package "$d/AndroidManifest.xml")
    LIB_RTXT[$pkg]="${LIB_RTXT[$pkg]:-} $d/R.txt"
  fi
done < <(split "$MAIN_LIST")

# AARs the tests alone bring (androidx.test:monitor, espresso-idling-resource)
comm -13 <(split "$MAIN_LIST" | sort) <(split "$TEST_LIST" | sort) | while read -r aar; do
  name=$(basename "$aar" .aar)
  d=$A/aar/$name
  mkdir -p "$d"; unzip -q -o "$aar" -d "$d"
  unpack_classes "$d" "$OUT/test-classes"
done
touch "$OUT/classes/.aar-classes"

APP_PKG=$(manifest_package "$MANIFEST")
ASSET_ARGS=()
[ -n "$(ls -A "$A/assets")" ] && ASSET_ARGS=(-A "$A/assets")

# app res first (wins), then libraries in Maven's dependency order
# (dependents before their dependencies); --auto-add-overlay lets later -S dirs add new resources.
# -0 '': store every file uncompressed, so openRawResourceFd() works on any res/raw file
"$AAPT" package -f -m --auto-add-overlay --no-version-vectors -0 '' \
  -M "$MANIFEST" -S "$APP_RES" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK" -J "$GEN" --output-text-symbols "$A/rtxt" -F "$A/resources.ap_"

# library R classes: the library's own symbols (its R.txt), the app's final values
for pkg in "${!LIB_RTXT[@]}"; do
  [ "$pkg" = "$APP_PKG" ] && continue
  read -r -a rtxt <<< "${LIB_RTXT[$pkg]}"
  dir=$GEN/${pkg//./\/}; mkdir -p "$dir"
  awk -v pkg="$pkg" '
    FNR == NR { k = $2 " " $3; v = $0; sub(/^[^ ]+ [^ ]+ [^ ]+ /, "", v); V[k] = v; next }
    { k = $2 " " $3
      if (!(k in V) || (k in done)) next
      done[k] = 1
      if (!($2 in seen)) { seen[$2] = 1; order[++n] = $2 }
      body[$2] = body[$2] "    public static final " $1 " " $3 " = " V[k] ";\n" }
    END { print "package " pkg ";\n\npublic final class R {"
          for (i = 1; i <= n; i++) printf "  public static final class %s {\n%s  }\n", order[i], body[order[i]]
          print "}" }' "$A/rtxt/R.txt" "${rtxt[@]}" > "$dir/R.java"
done

cat > "$TCFG/com/android/tools/test_config.properties" <<PROPS
android_merged_manifest=$MANIFEST
android_resource_apk=$A/resources.ap_
android_merged_assets=$A/assets
android_custom_package=$APP_PKG
PROPS

sig > "$A/stamp"
echo "build-res: linked $(( ${#RES_ARGS[@]} / 2 )) library res dirs, R for $APP_PKG + ${#LIB_RTXT[@]} library packages"

#!/usr/bin/env bash
# Build-time Android step for a plain-Maven build (run by exec-maven-plugin in generate-sources):
#  1. unpacks the AARs that maven-dependency-plugin copied to target/aar-files/{main,test};
#  2. puts their classes.jar (+ libs/*.jar) on the class path by unzipping them into
#     target/classes (main) or target/test-classes (test-only AARs such as androidx.test:monitor);
#  3. rewrites the few aapt2-only forms in AAR resources that Debian's aapt (v1) rejects;
#  4. runs aapt over src/main/res + the AARs' res -> R.java (app package + every library package
#     + extra packages) and target/resources.ap_ (what Robolectric loads).
# Usage: android-prep.sh BASEDIR BUILD_DIR [EXTRA_R_PACKAGES (colon-separated)]
set -euo pipefail
BASE=${1:?basedir}; OUT=${2:?build dir}; EXTRA=${3:-}
FRAMEWORK=${ANDROID_FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}
command -v aapt >/dev/null || { echo "aapt missing: apt-get install aapt android-framework-res" >&2; exit 1; }
[ -f "$FRAMEWORK" ] || { echo "$FRAMEWORK missing: apt-get install android-framework-res" >&2; exit 1; }

# Stage src/main/java into target/staged-src, less the first-commit files not yet in the build
# (pending-sources.txt: one path under src/main/java a line; # starts a comment).
STAGE="$OUT/staged-src"; rm -rf "$STAGE"; mkdir -p "$STAGE"
(cd "$BASE/src/main/java" && find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | LC_ALL=C sort) > "$OUT/all-sources.txt"
sed -e 's/#.*//' -e 's/[[:space:]]*$//' "$BASE/pending-sources.txt" 2>/dev/null | grep . | LC_ALL=C sort -u > "$OUT/pending.txt" || true
LC_ALL=C comm -23 "$OUT/all-sources.txt" "$OUT/pending.txt" | while IFS= read -r f; do
  mkdir -p "$STAGE/$(dirname "$f")"; cp "$BASE/src/main/java/$f" "$STAGE/$f"
done

pkgs=(); resdirs=()
for scope in main test; do
  classes="$OUT/classes"; [ "$scope" = test ] && classes="$OUT/test-classes"
  mkdir -p "$classes"
  for aar in "$OUT"/aar-files/$scope/*.aar; do
    [ -e "$aar" ] || continue
    d="$OUT/aar/$scope/$(basename "$aar" .aar)"
    rm -rf "$d"; mkdir -p "$d"
    unzip -q -o "$aar" 'classes.jar' 'libs/*.jar' 'res/*' 'AndroidManifest.xml' 'R.txt' -d "$d" 2>/dev/null || true
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
      [ -f "$j" ] || continue
      unzip -q -o "$j" -x 'META-INF/MANIFEST.MF' 'module-info.class' -d "$classes" 2>/dev/null || [ $? -eq 11 ]
    done
    if [ -d "$d/res" ]; then
      # aapt v1 rejects: <id name=".."/>, format= on android: attrs, percentages in <dimen>
      find "$d/res" -path '*/values*' -name '*.xml' -exec sed -i -E \
        -e 's#<id name="([^"]*)"[[:space:]]*/>#<item type="id" name="\1"/>#g' \
        -e 's#<attr format="[^"]*" name="(android:[^"]*)"#<attr name="\1"#g' \
        -e 's#<attr name="(android:[^"]*)" format="[^"]*"#<attr name="\1"#g' \
        -e 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # ... and a plain @id/x used before the @+id/x that declares it
      find "$d/res" -name '*.xml' ! -path '*/values*' -exec sed -i -e 's#"@id/#"@+id/#g' {} +
    fi
    # the library's own R class (its package) when it has resources
    if [ -s "$d/R.txt" ] || [ -d "$d/res" ]; then
      p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
      [ -n "$p" ] && pkgs+=("$p")
    fi
    [ "$scope" = main ] && [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ] && resdirs+=("$d/res")
  done
done

# Newer AARs (androidx.core >= 1.7): drop resource dirs for API levels above the framework's, and map
# android: attrs the framework lacks (android:lStar, API 31) to app attrs android_X declared in a shim
# (the R field keeps its name: R.styleable.ColorStateListItem_android_lStar).
API=$(aapt dump badging "$FRAMEWORK" 2>/dev/null | sed -n "s/^sdkVersion:'\([0-9]*\)'.*/\1/p")
known="$OUT/framework-attrs.txt"
aapt dump resources "$FRAMEWORK" | sed -n 's/^ *spec resource 0x[0-9a-f]* android:attr\/\([A-Za-z0-9_]*\): flags=0x40000000.*/\1/p' | LC_ALL=C sort -u > "$known"
shim="$OUT/aapt-shim/res"; rm -rf "$OUT/aapt-shim"; mkdir -p "$shim/values"
: > "$OUT/unknown-attrs.txt"
if [ ${#resdirs[@]} -gt 0 ]; then
  for r in "${resdirs[@]}"; do
    for q in "$r"/*-v[0-9]*; do
      [ -d "$q" ] || continue
      v=$(basename "$q" | sed -n 's/.*-v\([0-9][0-9]*\)$/\1/p')
      if [ -n "$v" ] && [ "$v" -gt "$API" ]; then rm -rf "$q"; fi
    done
  done
  { grep -rhoE 'name="android:[A-Za-z0-9_]+"|\?android:(attr/)?[A-Za-z0-9_]+' --include='*.xml' "${resdirs[@]}" || true
    find "${resdirs[@]}" -name '*.xml' ! -path '*/values*' -exec grep -hoE '[[:space:]]android:[A-Za-z0-9_]+=' {} + || true
  } | sed -E 's/.*android:(attr\/)?([A-Za-z0-9_]+).*/\2/' | LC_ALL=C sort -u | LC_ALL=C comm -23 - "$known" > "$OUT/unknown-attrs.txt"
  while read -r a; do
    for f in $(grep -rlE "android:(attr/)?$a\b" "${resdirs[@]}" || true); do
      case "$f" in
        */values*) sed -i -E -e "s#\"android:$a\"#\"android_$a\"#g" -e "s#\\?android:(attr/)?$a\b#?attr/android_$a#g" "$f" ;;
        *) sed -i -E "s#[[:space:]]android:$a=\"[^\"]*\"##g" "$f" ;;
      esac
    done
  done < "$OUT/unknown-attrs.txt"
fi
if [ -s "$OUT/unknown-attrs.txt" ]; then
  { echo '<resources>'
    while read -r a; do echo "  <attr name=\"android_$a\" format=\"reference|string|integer|boolean|color|float|dimension|fraction\"/>"; done < "$OUT/unknown-attrs.txt"
    echo '</resources>'; } > "$shim/values/shim-attrs.xml"
  resdirs+=("$shim")
fi

GEN="$OUT/generated-sources/aapt"; rm -rf "$GEN"; mkdir -p "$GEN"
extra=$( { printf '%s\n' "${pkgs[@]}"; tr ':' '\n' <<<"$EXTRA"; } | grep . | sort -u | paste -sd: - || true)
args=(package -f -m --auto-add-overlay
      -M "$BASE/src/main/AndroidManifest.xml" -I "$FRAMEWORK" -S "$BASE/src/main/res")
for r in "${resdirs[@]}"; do args+=(-S "$r"); done
args+=(-J "$GEN" -F "$OUT/resources.ap_")
[ -d "$BASE/src/main/assets" ] && args+=(-A "$BASE/src/main/assets")
[ -n "$extra" ] && args+=(--extra-packages "$extra")
echo "aapt ${args[*]}" > "$OUT/aapt-command.txt"
aapt "${args[@]}"
echo "android-prep: $(ls "$OUT"/aar-files/*/*.aar 2>/dev/null | wc -l) AARs, $(( ${#resdirs[@]} + 1 )) res dirs, R for $(tr ':' '\n' <<<"$extra" | wc -l) extra packages, framework API $API"

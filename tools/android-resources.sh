#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources phase) after maven-dependency-plugin listed the
# resolved AARs in target/aars-main.txt and target/aars-all.txt (':'-separated, pom order).
#  1. unpacks every AAR once into target/aar/<group>_<artifact>-<version>/ and makes its res/
#     digestible for aapt1 (tools/aapt1-compat.py)
#  2. unzips each AAR's classes.jar (and libs/*.jar) into target/classes, so that kotlinc, javac and
#     surefire see them (test-only AARs, e.g. androidx.test:monitor, go to target/test-classes)
#  3. merges the AARs' manifest entries into target/AndroidManifest.xml (tools/merge-manifests.py)
#  4. compiles src/main/res plus every AAR's res/ with Debian's aapt against framework-res.apk
#     (API 29) plus android-ext.apk (framework resources of API 30-35, tools/android-ext-res.sh),
#     writing the app's R.java and the resource APK target/app.ap_
#  5. writes one small R class per library package, whose inner classes extend the app's
#     (library code reads e.g. com.google.android.material.R$styleable.MaterialButton)
#  6. writes target/test-classes/com/android/tools/test_config.properties for Robolectric
# Steps 3-6 are skipped when no input changed since the last run.
set -euo pipefail

BASEDIR=$1        # ${project.basedir}
TARGET=$2         # ${project.build.directory}
FRAMEWORK_RES=$3  # /usr/share/android-framework-res/framework-res.apk (Debian: android-framework-res)
ANDROID_ALL=$4    # the android-all jar Robolectric runs (for the newer framework resource ids)

MANIFEST=$BASEDIR/src/main/AndroidManifest.xml
RES=$BASEDIR/src/main/res
ASSETS=$BASEDIR/src/main/assets
R_DIR=$TARGET/generated-sources/r
AAR_DIR=$TARGET/aar
APK=$TARGET/app.ap_
CONFIG=$TARGET/test-classes/com/android/tools/test_config.properties
mkdir -p "$AAR_DIR" "$R_DIR" "$TARGET/classes" "$TARGET/test-classes/com/android/tools"

command -v aapt >/dev/null || { echo "aapt not found: apt-get install aapt android-framework-res" >&2; exit 1; }

manifest_package() {  # package="..." of an AndroidManifest.xml
  local text; text=$(<"$1")
  [[ $text =~ package=\"([^\"]+)\" ]] && echo "${BASH_REMATCH[1]}" || true
}

NEW_RES=()
unpack() {  # unpack one AAR (once) into $dir
  local aar=$1 rel
  rel=${aar%/*}; rel=${rel%/*}; rel=${rel%/*}            # .../<group>/<artifact>/<version>/x.aar
  dir="$AAR_DIR/${rel##*/}_$(basename "$aar" .aar)"
  if [ ! -f "$dir/.unpacked" ] || [ "$aar" -nt "$dir/.unpacked" ]; then
    rm -rf "$dir"; mkdir -p "$dir"
    unzip -q -o "$aar" -d "$dir"
    [ -d "$dir/res" ] && NEW_RES+=("$dir/res")
    touch "$dir/.unpacked"
  fi
}

unpack_classes() {  # unzip an AAR's classes.jar and libs/*.jar into a class directory (once)
  local dir=$1 dest=$2 stamp jar
  stamp="$dest/META-INF/aar-stamps/${dir##*/}"
  [ -f "$stamp" ] && return 0
  for jar in "$dir/classes.jar" "$dir"/libs/*.jar; do
    [ -f "$jar" ] || continue
    # two libraries with the same META-INF/<module>.kotlin_module would hide each other's top-level functions
    for km in $(unzip -Z1 "$jar" 'META-INF/*.kotlin_module' 2>/dev/null); do
      [ -f "$dest/$km" ] && echo "WARNING: $km of ${dir##*/} overwrites another library's copy" >&2
    done
    unzip -qq -o "$jar" -d "$dest" -x 'META-INF/MANIFEST.MF' 'META-INF/*.SF' 'META-INF/*.RSA' 'META-INF/*.DSA' \
      2> >(grep -v '^caution: excluded filename not matched' >&2)
  done
  mkdir -p "${stamp%/*}"; touch "$stamp"
}

read_list() { [ -s "$1" ] && tr ':' '\n' < "$1" | grep '\.aar$' || true; }
mapfile -t MAIN_AARS < <(read_list "$TARGET/aars-main.txt")
mapfile -t ALL_AARS < <(read_list "$TARGET/aars-all.txt")

RES_ARGS=(-S "$RES")
ASSET_ARGS=(); [ -d "$ASSETS" ] && ASSET_ARGS=(-A "$ASSETS")
PACKAGES=()
LIB_MANIFESTS=()
for aar in "${MAIN_AARS[@]}"; do
  unpack "$aar"
  unpack_classes "$dir" "$TARGET/classes"
  if [ -d "$dir/res" ] && [ -n "$(ls -A "$dir/res")" ]; then RES_ARGS+=(-S "$dir/res"); fi
  if [ -d "$dir/assets" ]; then ASSET_ARGS+=(-A "$dir/assets"); fi
  # a library needs an R class when it has resources or refers to its dependencies' ones
  if [ -s "$dir/R.txt" ]; then PACKAGES+=("$(manifest_package "$dir/AndroidManifest.xml")"); fi
  LIB_MANIFESTS+=("$dir/AndroidManifest.xml")
done
for aar in "${ALL_AARS[@]}"; do
  case " ${MAIN_AARS[*]} " in *" $aar "*) continue ;; esac
  unpack "$aar"
  unpack_classes "$dir" "$TARGET/test-classes"
done
# AARs are built by aapt2; make their resources digestible for aapt1 (once, right after unpacking)
[ ${#NEW_RES[@]} -eq 0 ] || python3 "$BASEDIR/tools/aapt1-compat.py" "${NEW_RES[@]}"

# Framework resources added after API 29 (android:lStar, @android:color/system_*, ...).
EXT=$TARGET/android-ext/android-ext.apk
if [ ! -f "$EXT" ] || [ "$ANDROID_ALL" -nt "$EXT" ]; then
  bash "$BASEDIR/tools/android-ext-res.sh" "$FRAMEWORK_RES" "$ANDROID_ALL" "$TARGET/android-ext"
fi

# Up to date? (no input newer than the resource APK, and the same AAR list as last time)
APP_PKG=$(manifest_package "$MANIFEST")
printf '%s\n' "$APP_PKG" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" > "$TARGET/aapt-inputs.new"
INPUTS=("$MANIFEST" "$RES" "$BASEDIR/tools"); [ -d "$ASSETS" ] && INPUTS+=("$ASSETS")
if [ -f "$APK" ] && [ -f "$CONFIG" ] && cmp -s "$TARGET/aapt-inputs.new" "$TARGET/aapt-inputs.txt" \
   && [ -z "$(find "${INPUTS[@]}" -newer "$APK" -print -quit)" ]; then
  echo "android-resources: up to date"
  exit 0
fi

# Merged manifest: the app's plus the libraries' components (InitializationProvider, ...).
MERGED=$TARGET/AndroidManifest.xml
python3 "$BASEDIR/tools/merge-manifests.py" "$MANIFEST" "$MERGED" "${LIB_MANIFESTS[@]}"

# Compile resources. aapt1: the first -S wins, so app res comes first, then AARs dependents-first.
rm -rf "$R_DIR"; mkdir -p "$R_DIR"
aapt package -f -m --no-crunch --auto-add-overlay --no-version-vectors \
  -M "$MERGED" "${RES_ARGS[@]}" "${ASSET_ARGS[@]}" \
  -I "$FRAMEWORK_RES" -I "$EXT" \
  -J "$R_DIR" -F "$APK" 2> >(grep -vE '^ResourceType W|^warning: Package not found for resource #01' >&2)

# App R: inner classes made non-final, so that each library's R can extend them.
APP_R=$R_DIR/${APP_PKG//.//}/R.java
sed -i 's/^    public static final class \([a-z]*\) {/    public static class \1 {/' "$APP_R"
TYPES=$(sed -n 's/^    public static class \([a-z]*\) {/\1/p' "$APP_R")
# The app's own code imports R under several package names; each gets the same ids.
APP_R_PACKAGES=(ch.klara.epost_dev com.appsflyer ch.klara.ehealth.app resources res app com.valrelin gb or core designsystem barcodesdk
  com.britetix.android.htmltextview io.gallero.sdk io.gallero.sdk.ui.nfc io.gallero.sdk.ui.barcode io.gallero.sdk.ui.multipleobjects
  io.gallero.sdk.ui.docdetector io.gallero.sdk.ui.vin io.gallero.sdk.ui.mrz io.gallero.sdk.ui.ehic io.gallero.sdk.ui.check
  io.gallero.sdk.ui.mc io.gallero.sdk.ui.licenseplate io.gallero.sdk.ui.generictext io.gallero.sdk.ui.genericdocument)
for pkg in $(printf '%s\n' "${PACKAGES[@]}" "${APP_R_PACKAGES[@]}" | sort -u); do
  [ "$pkg" = "$APP_PKG" ] && continue
  mkdir -p "$R_DIR/${pkg//.//}"
  {
    echo "package $pkg;"
    echo "/** Generated by tools/android-resources.sh: the ids are the app's (aapt's) ones. */"
    echo "public final class R {"
    for t in $TYPES; do echo "    public static final class $t extends $APP_PKG.R.$t {}"; done
    echo "}"
  } > "$R_DIR/${pkg//.//}/R.java"
done

# Resource-holder classes of the app's own code under other names (res.IdRes, resources.AppStrings,
# R.ViewIds, ...): each extends the app's R inner class of its type, so it reads the same ids.
HOLDERS=(
  res.IdRes:id res.NavigationIds:id res.ColorRes:color res.StringRes:string res.AppStrings:string res.Strings:string
  res.LayoutIds:layout res.DrawableRes:drawable res.Drawables:drawable res.PluralRes:plurals res.Dimens:dimen res.AppStyles:style
  resources.IdRes:id resources.NavigationIds:id resources.ColorRes:color resources.AppColors:color resources.StringRes:string
  resources.AppStrings:string resources.Strings:string resources.DrawableRes:drawable resources.AppDrawables:drawable
  resources.AppPlurals:plurals app.res.IdRes:id app.res.ColorRes:color app.res.StringRes:string app.res.DrawableRes:drawable
  app.res.LayoutIds:layout app.res.PluralRes:plurals gb.StringRes:string gb.ColorRes:color gb.DrawableRes:drawable
  gb.PluralRes:plurals gb.LayoutIds:layout gb.IdRes:id gb.Dimens:dimen ui.res.StringRes:string ui.res.PluralRes:plurals
  ui.res.DrawableRes:drawable ui.res.Dimens:dimen ui.res.ColorRes:color app.resources.StringRes:string
  app.resources.DrawableRes:drawable app.resources.ColorRes:color gb.FontRes:font app.IdRes:id app.LayoutIds:layout)
for h in "${HOLDERS[@]}"; do
  cls=${h%%:*}; pkg=${cls%.*}; name=${cls##*.}
  mkdir -p "$R_DIR/${pkg//.//}"
  printf 'package %s;\n/** Generated by tools/android-resources.sh: the app'"'"'s R.%s ids. */\npublic final class %s extends %s.R.%s {}\n' \
    "$pkg" "${h##*:}" "$name" "$APP_PKG" "${h##*:}" > "$R_DIR/${pkg//.//}/$name.java"
done
# res.LayoutIds also names layouts in camelCase (cardDualImage), which aapt does not allow in file
# names: each such name is a field of LayoutIds holding its snake_case layout (card_dual_image).
sed -i 's/ {}$/ {\n}/' "$R_DIR/res/LayoutIds.java"
for n in $(grep -rhoE 'LayoutIds\.[a-z][a-z0-9]*[A-Z][A-Za-z0-9]*' "$BASEDIR/src/main/java" | sed 's/LayoutIds\.//' | sort -u); do
  s=$(sed -E 's/([A-Z])/_\L\1/g' <<< "$n")
  [ -f "$RES/layout/$s.xml" ] && sed -i "\$ i\    public static final int $n = $APP_PKG.R.layout.$s;" "$R_DIR/res/LayoutIds.java"
done
for r in $( (grep -l '^public final class R {' -r "$R_DIR"; echo "$APP_R") | sort -u); do
  sed -i '$ d' "$r"   # the closing brace of R: add the id aliases the code uses, then close again
  printf '    public static final class ViewIds extends %s.R.id {}\n    public static final class ViewId extends %s.R.id {}\n    public static final class ResourceIds extends %s.R.id {}\n}\n' "$APP_PKG" "$APP_PKG" "$APP_PKG" >> "$r"
done

# Robolectric reads this from the test class path (binary resources mode).
cat > "$CONFIG" <<EOF
android_merged_manifest=$MERGED
android_resource_apk=$APK
android_custom_package=$APP_PKG
EOF
mv "$TARGET/aapt-inputs.new" "$TARGET/aapt-inputs.txt"
echo "android-resources: ${#MAIN_AARS[@]} AARs (+$(( ${#ALL_AARS[@]} - ${#MAIN_AARS[@]} )) test-only), R classes for $(printf '%s\n' "${PACKAGES[@]}" | sort -u | wc -l) library packages, $APK"

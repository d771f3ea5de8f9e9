#!/usr/bin/env bash
# Build steps Maven calls through antrun: unpack the AARs, make R with aapt, run kotlinc.
# usage: android.sh aars|kotlin-main|kotlin-test ...
set -euo pipefail
FRAMEWORK=${FRAMEWORK_RES:-/usr/share/android-framework-res/framework-res.apk}

unpack() { # $1 dir of AARs, $2 where their classes go, $3 where each AAR is unpacked
  mkdir -p "$2" "$3"
  for aar in "$1"/*.aar; do
    [ -e "$aar" ] || continue
    name=$(basename "$aar" .aar); dir="$3/$name"
    [ -f "$dir/.done" ] && continue
    mkdir -p "$dir"; unzip -q -o "$aar" -d "$dir"
    for j in "$dir"/classes.jar "$dir"/libs/*.jar; do
      [ -e "$j" ] && { unzip -qq -o "$j" -d "$2" -x 'META-INF/*.SF' 'META-INF/*.RSA' 'module-info.class' 2>/dev/null || [ $? -eq 11 ]; }
    done
    if [ -d "$dir/res" ]; then # aapt v1: no <id name=""/> shorthand, nothing newer than API 29
      rm -rf "$dir"/res/*-v3[0-9]*
      { grep -rlE '<id name=|lStar' "$dir/res" || true; } | xargs -r sed -i -E 's#<id name="([^"]*)" */>#<item type="id" name="\1"/>#g; /lStar/d'
    fi
    touch "$dir/.done"
  done
}

aars() { # $1 the build directory
  local T=$1
  unpack $T/aars/main $T/classes $T/aar
  unpack $T/aars/test $T/test-classes $T/aar-test
  # R for the app and for every library package, resources.ap_ for Robolectric
  local args=() pkgs=()
  for d in $T/aar/*/; do
    [ -f "$d/AndroidManifest.xml" ] || continue
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
    [ -d "$d/res" ] && args+=(-S "$d/res")
  done
  mkdir -p $T/generated-sources/r
  extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd: -)
  aapt package -f -m --auto-add-overlay --no-crunch \
    -M src/main/AndroidManifest.xml -S src/main/res "${args[@]}" -I "$FRAMEWORK" \
    --extra-packages "$extra" -J $T/generated-sources/r -F $T/resources.ap_
  mkdir -p $T/test-classes/com/android/tools
  cat > $T/test-classes/com/android/tools/test_config.properties <<P
android_merged_manifest=$(pwd)/src/main/AndroidManifest.xml
android_resource_apk=$T/resources.ap_
android_custom_package=com.norlazo.mobiletranslator
P
}

kotlin() { # $1 compiler class path, $2 plugins dir, $3 class path, $4 out, rest: sources
  local ccp=$1 plugins=$2 cp=$3 out=$4; shift 4
  local src=() pl=()
  for s in "$@"; do [ -e "$s" ] && src+=("$s"); done
  [ ${#src[@]} -eq 0 ] && return 0
  for j in "$plugins"/*.jar; do pl+=("-Xplugin=$j"); done
  mkdir -p "$out"
  java -Xss8m -Xmx${KOTLIN_XMX:-8g} -cp "$ccp" org.jetbrains.kotlin.cli.jvm.K2JVMCompiler \
    "${pl[@]}" -no-stdlib -no-reflect -jvm-target 17 -Xjvm-default=all-compatibility \
    -Xskip-prerelease-check -Xsuppress-version-warnings -nowarn -XXLanguage:+ReferencesToSyntheticJavaProperties -Xcontext-receivers ${FRIEND:+-Xfriend-paths=$FRIEND} \
    -cp "$cp" -d "$out" "${src[@]}"
}

cmd=$1; shift; "$cmd" "$@"

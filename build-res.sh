#!/usr/bin/env bash
# Called by the build (pom.xml): unpacks the AARs that copy-dependencies put in target/aar,
# puts their classes in target/classes and has Debian's aapt make R (target/gen) and the
# resource apk that Robolectric reads (target/res.apk).
set -euo pipefail
cd "$(dirname "$0")/target"
res=(-S ../src/main/res)
packages=()
mkdir -p classes gen
for aar in aar/*.aar; do
  dir=${aar%.aar}
  mkdir -p "$dir"
  (cd "$dir" && jar xf "../${aar##*/}")
  for lib in "$dir"/classes.jar "$dir"/libs/*.jar; do
    [ -f "$lib" ] && (cd classes && jar xf "../$lib")
  done
  # The androidx and Google AARs that firebase-messaging brings clash with the support
  # library's resources, and its path needs none of theirs.
  case ${aar##*/} in androidx.*|com.google.*) continue ;; esac
  [ -d "$dir/res" ] && res+=(-S "$dir/res")
  packages+=("$(grep -o 'package="[^"]*"' "$dir/AndroidManifest.xml" | head -1 | cut -d'"' -f2)")
done
aapt package -f -m --auto-add-overlay -M ../src/main/AndroidManifest.xml \
  -I /usr/share/android-framework-res/framework-res.apk "${res[@]}" \
  --extra-packages "$(IFS=:; echo "${packages[*]}")" -J gen -F res.apk

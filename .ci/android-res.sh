#!/usr/bin/env bash
# Called by Maven from the project root (exec-maven-plugin, generate-sources). Needs: unzip, aapt2 (Debian package aapt),
# /usr/share/android-framework-res/framework-res.apk (Debian package android-framework-res).
#  - every runtime AAR: classes.jar + libs/*.jar -> target/classes (so kotlinc/javac/surefire see them)
#  - every test-only AAR (androidx.test:monitor ...): classes -> target/test-classes
#  - AAR res/ + src/main/res -> aapt2 -> target/resources.ap_ (read by Robolectric)
#  - R.java for the library packages only -> target/generated-sources/aapt (the app's R.java is committed)
set -euo pipefail
T=target
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk
IFS=: read -ra MAIN <<< "$(cat $T/aars-main.txt)"   # Maven resolution order: dependents before dependencies
IFS=: read -ra ALL <<< "$(cat $T/aars-test.txt)"
rm -rf $T/aar $T/flat $T/generated-sources/aapt
mkdir -p $T/aar $T/flat $T/classes $T/test-classes $T/generated-sources/aapt

unpack() { # aar-file dest-dir classes-dir
  unzip -qo "$1" -d "$2"
  [ -f "$2/classes.jar" ] && unzip -qo "$2/classes.jar" -d "$3"
  for j in "$2"/libs/*.jar; do [ -e "$j" ] && unzip -qo "$j" -d "$3"; done
  return 0
}

overlays=() pkgs=()
for ((i=${#MAIN[@]}-1; i>=0; i--)); do   # reversed: a library's resources override its dependencies'
  f=${MAIN[$i]}; n=$(basename "$f" .aar); d=$T/aar/$n
  unpack "$f" "$d" $T/classes
  if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
    # framework-res.apk is API 29: android:lStar (API 31, androidx.core) is unknown there. Turn it into a
    # local attr so R.styleable.ColorStateListItem_android_lStar still exists for androidx.core's code.
    for x in $(grep -rl 'name="android:lStar"' "$d/res" || true); do
      sed -i 's#<attr name="android:lStar"/>#<attr name="android_lStar" format="float"/>#' "$x"; done
    aapt2 compile --dir "$d/res" -o $T/flat/$n.zip
    overlays+=(-R $T/flat/$n.zip)
  fi
  # library R class only for AARs that declare symbols
  if [ -s "$d/R.txt" ]; then pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"); fi
done
for f in "${ALL[@]}"; do
  case ":$(cat $T/aars-main.txt):" in *":$f:"*) continue;; esac
  unpack "$f" $T/aar/$(basename "$f" .aar) $T/test-classes
done

aapt2 compile --dir src/main/res -o $T/flat/app.zip
aapt2 compile --dir stubs/res -o $T/flat/stubs.zip   # the Intercom stand-in's own resources
pkgs+=(io.intercom.android.sdk)
# androidx/cardview and androidx/recyclerview R classes are committed under src/main/java
mapfile -t pkgs < <(printf '%s\n' "${pkgs[@]}" | grep -vxE 'androidx\.(cardview|recyclerview)' | sort -u)
# --custom-package/--extra-packages: R.java only for the library packages, none for the app's own package
rpkg=(--custom-package "${pkgs[0]}")
[ ${#pkgs[@]} -gt 1 ] && rpkg+=(--extra-packages "$(IFS=:; echo "${pkgs[*]:1}")")
aapt2 link -o $T/resources.ap_ --manifest src/main/AndroidManifest.xml -I $FRAMEWORK \
  "${overlays[@]}" -R $T/flat/stubs.zip -R $T/flat/app.zip --auto-add-overlay \
  --java $T/generated-sources/aapt "${rpkg[@]}"
echo "android-res: ${#MAIN[@]} AARs, ${#pkgs[@]} library R classes, $T/resources.ap_"

#!/usr/bin/env bash
# Maven step (generate-sources, after dependency:copy-dependencies put the AARs into
# target/aar/main and target/aar/test):
#  1. classes.jar (+ libs/*.jar) of every AAR -> target/classes or target/test-classes,
#     so kotlinc, javac and surefire see them (Maven never puts an AAR on a class path);
#  2. aapt: R.java for the app and for every AAR package (--extra-packages, same ids) and
#     resources.ap_ (compiled resources + manifest) that Robolectric loads;
#  3. com/android/tools/test_config.properties on the test class path points Robolectric
#     at the manifest and at resources.ap_;
#  4. target/main-sources: src/main/java less the files that stay out of the build (README),
#     which kotlinc and javac compile.
# Needs: unzip, python3, aapt and android-framework-res (apt-get install -y unzip aapt android-framework-res).
set -euo pipefail
B=$(cd "$(dirname "$0")/.." && pwd)
T=$B/target
MANIFEST=$B/src/main/AndroidManifest.xml
FRAMEWORK=/usr/share/android-framework-res/framework-res.apk   # API 29: aapt cannot read android-all
for f in "$FRAMEWORK" /usr/bin/aapt /usr/bin/unzip; do
  [ -e "$f" ] || { echo "missing $f: apt-get install -y unzip aapt android-framework-res" >&2; exit 1; }
done

rm -rf "$T/aar/x" "$T/generated-sources/r" "$T/aapt.dropped"
mkdir -p "$T/aar/x" "$T/generated-sources/r" "$T/classes" "$T/test-classes/com/android/tools"
res=() pkgs=()
for scope in main test; do
  out=$T/classes; [ $scope = test ] && out=$T/test-classes
  for aar in "$T/aar/$scope"/*.aar; do
    [ -e "$aar" ] || continue
    x=$T/aar/x/$(basename "$aar" .aar)
    unzip -qo "$aar" -d "$x"
    for j in "$x/classes.jar" "$x"/libs/*.jar; do
      [ -f "$j" ] && unzip -qo "$j" -d "$out"
    done
    if [ -d "$x/res" ]; then
      for d in "$x"/res/*; do   # framework-res is API 29: drop dirs qualified -v30 and up
        [[ $d =~ -v(3[0-9]|[4-9][0-9])$ ]] && rm -rf "$d"
      done
      # aapt2 syntax that Debian's aapt (aapt1) rejects: <id name="x"/>
      find "$x/res" -path '*/values*/*.xml' -exec sed -i 's#<id name="\([^"]*\)"[[:space:]]*/>#<item type="id" name="\1"/>#g' {} +
      # and a format on an android: attribute, which aapt takes for a second definition
      find "$x/res" -path '*/values*/*.xml' -exec sed -i 's#<attr format="[^"]*" name="android:#<attr name="android:#g' {} +
      # and a percentage in <dimen>
      find "$x/res" -path '*/values*/*.xml' -exec sed -i -E 's#<dimen name="([^"]*)">([0-9.]+%)</dimen>#<item name="\1" type="dimen" format="fraction">\2</item>#g' {} +
      # and a layout's @id/ to a view declared further down
      find "$x/res" -path '*/layout*/*.xml' -exec sed -i 's#"@id/#"@+id/#g' {} +
      # and <macro>: put each macro's value where @macro/name stands, then drop the macros
      if grep -rqs '<macro ' "$x/res"; then
        python3 - "$x/res" <<'PY'
import pathlib, re, sys
files = list(pathlib.Path(sys.argv[1]).rglob("*.xml"))
macros = {}
for f in files:
    macros.update(re.findall(r'<macro name="([^"]+)">([^<]*)</macro>', f.read_text()))
expand = lambda text: re.sub(r"@macro/([\w.]+)", lambda m: expand(macros[m.group(1)]), text)
for f in files:
    text = f.read_text()
    new = expand(re.sub(r'[ \t]*<macro name="[^"]+">[^<]*</macro>\n?', "", text))
    if new != text:
        f.write_text(new)
PY
      fi
      [ -n "$(ls -A "$x/res")" ] && res+=(-S "$x/res")
    fi
    # An AAR whose R.txt is not empty has code that reads its own R class.
    if [ -s "$x/R.txt" ]; then
      pkgs+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$x/AndroidManifest.xml" | head -1)")
    fi
  done
done

rm -rf "$T"/classes/module-info.class "$T"/classes/META-INF/versions "$T"/test-classes/META-INF/versions

extra=$(IFS=:; echo "${pkgs[*]}")
# framework-res is API 29: AAR values that name newer android: attributes (e.g. android:lStar,
# API 31) fail; drop those references from the AARs' values and retry.
for try in 1 2 3 4 5 6 7 8 9 10; do
  if aapt package -f -m --auto-add-overlay --no-crunch \
      -M "$MANIFEST" -S "$B/src/main/res" "${res[@]}" -I "$FRAMEWORK" \
      -J "$T/generated-sources/r" ${extra:+--extra-packages "$extra"} -F "$T/resources.ap_" \
      2> "$T/aapt.err"; then
    break
  fi
  cat "$T/aapt.err" >&2
  attrs=$(sed -n -e "s/.*unable to find attribute android:\([A-Za-z_]*\).*/\1/p" \
                 -e "s/.*No resource found that matches the given name: attr 'android:\([A-Za-z_]*\)'.*/\1/p" "$T/aapt.err" | sort -u)
  [ -n "$attrs" ] && [ $try -lt 10 ] || exit 1
  for a in $attrs; do
    echo "android-resources: dropping android:$a (newer than framework-res API 29) from AAR values" >&2
    echo "$a" >> "$T/aapt.dropped"
    find "$T/aar/x" -path '*/res/values*/*.xml' -exec sed -i \
      -e "s#<attr name=\"android:$a\"[^>]*/>##g" -e "s#<item name=\"android:$a\">[^<]*</item>##g" {} +
  done
done

# Library code still reads R.styleable.<S>_android_<attr> for the dropped attributes: alias those
# fields to the library's own <S>_<attr> (e.g. ColorStateListItem_android_lStar -> _lStar).
if [ -f "$T/aapt.dropped" ]; then
  for a in $(sort -u "$T/aapt.dropped"); do
    find "$T/generated-sources/r" -name R.java -exec sed -i -E \
      "s/^( *)public static final int ([A-Za-z0-9_]+)_$a = ([0-9]+);/&\n\1public static final int \2_android_$a = \3;/" {} +
  done
fi

pkg=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$MANIFEST" | head -1)
cat > "$T/test-classes/com/android/tools/test_config.properties" <<EOF
android_merged_manifest=$MANIFEST
android_resource_apk=$T/resources.ap_
android_custom_package=$pkg
EOF
# Files of src/main/java that stay out of the build (the README says why).
rm -rf "$T/main-sources" && cp -r "$B/src/main/java" "$T/main-sources"
for f in com/ss/android/downloadlib/addownload/c/d.java com/velmetra/openads/http/HJAdSdkHttp.java \
    com/velmetra/openads/unity/HjBannerAdUnitySupport.java com/velrilio/sdk/WMWaterfallFilter.java \
    eu/kanade/tachiyomi/databinding/ReaderActivityBinding.java eu/kanade/tachiyomi/databinding/ReaderErrorBinding.java \
    eu/kanade/tachiyomi/data/backup/models tachiyomi/core/metadata/comicinfo; do
  rm -r "$T/main-sources/$f"
done

echo "android-resources: ${#pkgs[@]} AAR R packages, $(( ${#res[@]} / 2 )) AAR res dirs"

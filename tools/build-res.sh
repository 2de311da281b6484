#!/usr/bin/env bash
# Build step run by Maven (generate-resources): puts the support library's AAR classes on the class
# path, builds res/ with aapt under the ids that the committed R.java gives, and points Robolectric
# at the result. Usage: tools/build-res.sh <project.build.directory>
set -euo pipefail
cd "$(dirname "$0")/.."
out=$(mkdir -p "$1" && cd "$1" && pwd)
fw=/usr/share/android-framework-res/framework-res.apk
manifest=src/main/AndroidManifest.xml
rjava=src/main/java/com/valrevan/ebao/zhenjiang/R.java

# 1. Each AAR's classes.jar, unzipped into the classes folder that javac and surefire both see.
mkdir -p "$out/classes" "$out/aar-jars"
for aar in "$out"/aar/*.aar; do
  [ -f "$aar" ] || continue
  name=$(basename "$aar" .aar)
  unzip -qo "$aar" classes.jar -d "$out/aar-jars/$name"
  unzip -qo "$out/aar-jars/$name/classes.jar" -d "$out/classes"
done

# 2. First pass: which resources res/ defines.
rm -rf "$out/aapt" && mkdir -p "$out/aapt/gen" "$out/aapt/public/values"
aapt package -f -M "$manifest" -S src/main/res -I "$fw" -J "$out/aapt/gen"

# 3. Their ids from R.java, as public.xml; ids that only a layout's @+id/ makes are declared too.
#    A style's name may hold dots where R.java has underscores: the real names come from res/.
{ grep -rhoE '<style name="[^"]+"' src/main/res || true; } | sed 's/<style name="//; s/"$//' > "$out/aapt/styles.txt"
awk -v styles="$out/aapt/styles.txt" '
  BEGIN { while ((getline s < styles) > 0) { k = s; gsub(/\./, "_", k); real[k] = s } }
  FNR == 1 { file++ }
  /static final class/ { t = $0; sub(/.*class /, "", t); sub(/[ {].*/, "", t); next }
  file == 1 && /static final int/ { n = $0; sub(/.*static final int /, "", n); sub(/[ =].*/, "", n);
    v = $0; sub(/.*= */, "", v); sub(/;.*/, "", v); id[t "/" n] = v; next }
  file == 2 && /static final int [A-Za-z0-9_]+=/ { n = $0; sub(/.*static final int /, "", n); sub(/=.*/, "", n);
    if (!((t "/" n) in id)) { print "no id in R.java for " t "/" n > "/dev/stderr"; bad = 1; next }
    name = (t == "style" && n in real) ? real[n] : n
    if (t == "id") printf "  <item type=\"id\" name=\"%s\"/>\n", name
    printf "  <public type=\"%s\" name=\"%s\" id=\"0x%08x\"/>\n", t, name, id[t "/" n] }
  END { exit bad }
' "$rjava" "$(find "$out/aapt/gen" -name R.java)" > "$out/aapt/public/values/public.body"
{ echo '<?xml version="1.0" encoding="utf-8"?>'; echo '<resources>'
  cat "$out/aapt/public/values/public.body"; echo '</resources>'; } > "$out/aapt/public/values/public.xml"
rm "$out/aapt/public/values/public.body"

# 4. Second pass: the resource package with those ids.
aapt package -f -M "$manifest" -S "$out/aapt/public" -S src/main/res --auto-add-overlay -I "$fw" \
  -F "$out/app.ap_"

# 5. Robolectric finds the resources through this file on the test class path.
mkdir -p "$out/test-classes/com/android/tools"
cat > "$out/test-classes/com/android/tools/test_config.properties" <<PROPS
android_resource_apk=$out/app.ap_
android_merged_manifest=$(pwd)/$manifest
android_custom_package=com.valrevan.ebao.zhenjiang
PROPS

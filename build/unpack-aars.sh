#!/usr/bin/env bash
# Unpacks the AARs that maven-dependency-plugin listed in TARGET/aars.txt: their classes (and bundled jars) into
# TARGET/classes, their resources, R.txt and package name under TARGET/aar/NAME for build/aapt.sh.
# Debian's aapt v1 can't read a few newer forms in these resources; they are rewritten to older equivalents.
set -euo pipefail
target=$1
classes=$target/classes
out=$target/aar
rm -rf "$out"
mkdir -p "$classes" "$out"
tr ':' '\n' < "$target/aars.txt" | while read -r aar || [ -n "$aar" ]; do
    [ -n "$aar" ] || continue
    name=$(basename "$aar" .aar)
    dir=$out/$name
    mkdir -p "$dir/x"
    unzip -qo "$aar" -d "$dir/x"
    for jar in "$dir"/x/classes.jar "$dir"/x/libs/*.jar; do
        [ -f "$jar" ] && unzip -qo "$jar" -d "$classes"
    done
    sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/x/AndroidManifest.xml" | head -n 1 > "$dir/package"
    [ -f "$dir/x/R.txt" ] && cp "$dir/x/R.txt" "$dir/R.txt"
    if [ -d "$dir/x/res" ] && [ -n "$(ls -A "$dir/x/res")" ]; then
        mv "$dir/x/res" "$dir/res"
        # folders for API levels above 29 name attributes that the API 29 framework lacks
        find "$dir/res" -maxdepth 1 -type d -regextype posix-extended -regex '.*-v(3[0-9]|[4-9][0-9])' -exec rm -rf {} +
        find "$dir/res" -name '*.xml' -path '*/values*' -exec sed -i \
            -e 's/<id name=\("[^"]*"\)[[:space:]]*\/>/<item type="id" name=\1\/>/g' \
            -e 's/\(<attr name="android:[^"]*"\) format="[^"]*"/\1/g' \
            -e 's/<attr format="[^"]*" \(name="android:[^"]*"\)/<attr \1/g' {} +
        find "$dir/res" -name '*.xml' -path '*/layout*' -exec sed -i -e 's/"@id\//"@+id\//g' {} +
    fi
    rm -rf "$dir/x"
done

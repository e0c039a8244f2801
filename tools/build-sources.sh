#!/usr/bin/env bash
# Run by Maven (exec-maven-plugin, generate-sources phase): mirrors src/main/java into
# target/build-src with hard links, leaving out every file named in build/excluded/*.txt (one path
# per line, relative to src/main/java; '#' starts a comment). Those are first-commit files that do
# not compile yet; each part keeps its own list, and a file leaves its list once it compiles.
set -euo pipefail
BASEDIR=$1
OUT=$2/build-src
SRC=$BASEDIR/src/main/java
rm -rf "$OUT"; mkdir -p "$OUT"
cat "$BASEDIR"/build/excluded/*.txt 2>/dev/null | sed 's/#.*//; s/[[:space:]]*$//; /^$/d' | sort -u > "$2/excluded.txt"
cd "$SRC"
find . -type f \( -name '*.kt' -o -name '*.java' \) | sed 's#^\./##' | sort | comm -23 - "$2/excluded.txt" \
  | xargs -r cp --parents -l -t "$OUT"
echo "build-sources: $(find "$OUT" -type f | wc -l) files compiled, $(wc -l < "$2/excluded.txt") left out (build/excluded/)"

# The device the tests run the app on has no "su" (an unrooted phone): the test JVM's PATH is a
# folder of links to the host's commands less su (pom.xml, surefire's environmentVariables).
DEVICE_PATH=$2/device-path
if [ ! -d "$DEVICE_PATH" ]; then
  mkdir -p "$DEVICE_PATH"
  for dir in /usr/local/bin /usr/bin /bin; do
    for cmd in "$dir"/*; do
      name=${cmd##*/}
      [ "$name" = su ] || [ -e "$DEVICE_PATH/$name" ] || ln -s "$cmd" "$DEVICE_PATH/$name"
    done
  done
fi

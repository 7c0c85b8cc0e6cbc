#!/bin/bash
# Run by exec-maven-plugin in generate-sources: links every file of src/main/java into
# target/compiled-src, less the first-commit files still left out of the compile, listed one path
# a line (relative to src/main/java, '#' comments) in the file given ($1; /dev/null with -Pall).
set -euo pipefail
OUT=target/compiled-src
rm -rf "$OUT" && mkdir -p "$OUT"
declare -A skip
while read -r f _; do [ -n "$f" ] && [ "${f:0:1}" != "#" ] && skip[$f]=1; done < "$1"
cd src/main/java
find . -type f \( -name '*.java' -o -name '*.kt' \) | sed 's#^\./##' | while read -r f; do
  [ -n "${skip[$f]:-}" ] && continue
  mkdir -p "../../../$OUT/$(dirname "$f")"
  ln -s "$PWD/$f" "../../../$OUT/$f"
done

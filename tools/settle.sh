#!/bin/bash
# Puts back on tools/left-out.txt every file that fails to compile, until `mvn compile` passes.
# Run after taking files off the list; prints what it put back.
cd "$(dirname "$0")/.."
rm -rf target/classes  # no classes of left-out files from an earlier compile
for round in $(seq 1 15); do
  mvn -B -q -o compile > target/settle.log 2>&1 && { echo "compiles (round $round)"; exit 0; }
  bad=$(grep -oE '^\[ERROR\] /[^:]+\.(kt|java)' target/settle.log | sed -E 's#^\[ERROR\] ##; s#.*/target/compiled-src/##' | sort -u)
  [ -z "$bad" ] && { echo "failed without file errors:"; tail -30 target/settle.log; exit 1; }
  echo "$bad" | sed 's/^/put back: /'
  echo "$bad" >> tools/left-out.txt
done

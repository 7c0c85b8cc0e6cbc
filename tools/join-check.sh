#!/bin/bash
# The join's error lists: compiles every source file less those that may stay out of the build (the entries of
# tools/left-out.txt whose reason names a library copy or kotlinc's own output), and counts kotlinc's errors per
# file. kotlinc stops the build on its own errors, so the Kotlin files that fail (and those that then fail
# because of them) are left out in rounds until kotlinc passes, and javac's errors per file show as well; a Java
# error that only names a left-out Kotlin class is noise until that class compiles.
# Prints the counts; the errors themselves are in target/join/kt.txt and target/join/java.txt.
set -uo pipefail
cd "$(dirname "$0")/.."
J=target/join; mkdir -p $J
# Classes of files still left out must not stay in target/classes, where a later plain build would link to them.
trap 'rm -rf target/classes' EXIT
grep -iE 'library copy|kotlinc|continuation of|viewModels\(\)' tools/left-out.txt > $J/list.txt
: > $J/kt.txt
for round in $(seq 1 12); do
  mvn -B -o compile -Dleft.out=$J/list.txt > $J/mvn.log 2>&1
  grep -E '^\[ERROR\] /.*/target/compiled-src/.*\.kt: \(' $J/mvn.log | sed 's#.*compiled-src/##' | sort -u > $J/round.txt
  [ "$round" = 1 ] && cp $J/round.txt $J/kt.txt
  [ -s $J/round.txt ] || break
  cut -d: -f1 $J/round.txt | sort -u | sed 's/$/  # failing (join-check)/' >> $J/list.txt
done
grep -E '^\[ERROR\] /.*/target/compiled-src/.*\.java:\[' $J/mvn.log | sed 's#.*compiled-src/##' | sort -u > $J/java.txt
echo "== kotlinc, all files in: $(wc -l < $J/kt.txt) errors"
cut -d: -f1 $J/kt.txt | sort | uniq -c | sort -rn
echo "== Kotlin files left out until kotlinc passed: $(grep -c 'failing (join-check)' $J/list.txt)"
echo "== javac: $(wc -l < $J/java.txt) errors"
cut -d: -f1 $J/java.txt | sort | uniq -c | sort -rn
grep -q 'BUILD SUCCESS' $J/mvn.log && echo "== the whole join compiles"

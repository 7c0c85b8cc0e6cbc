#!/bin/bash
# Runs javac alone over the Java files of src/main/java (all, or those given), so that javac's errors show
# while Kotlin files still fail; errors that only name a Kotlin class are noise until Kotlin compiles.
# Needs one `mvn compile` (or -Pall) first, for target/classes and R.java. Prints error counts per file.
set -uo pipefail
mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp.txt >/dev/null
files=("$@"); [ ${#files[@]} -gt 0 ] || mapfile -t files < <(find src/main/java stubs/android -name '*.java')
mkdir -p target/javac-all
javac -nowarn -Xmaxerrs 100000 -proc:none -d target/javac-all -cp "target/classes:$(cat target/cp.txt)" \
  -sourcepath "${SP:-src/main/java}:stubs/android:target/generated-sources/aapt" "${files[@]}" target/generated-sources/aapt/com/taldetor/sms/R.java > target/javac-all.log 2>&1
grep -oE '^[^ ]+\.java:[0-9]+: error' target/javac-all.log | sed 's/:[0-9]*: error//' | sort | uniq -c | sort -rn
echo "total: $(grep -c ': error' target/javac-all.log) errors (target/javac-all.log)"

#!/usr/bin/env bash
# The start: builds the tree, then runs the app in its host (start.AppHost under Robolectric), with
# this terminal's standard input as the user's actions. Java runs outside Maven, which would keep
# part of that input for itself.
set -euo pipefail
cd "$(dirname "$0")/.."
mvn -B -q test-compile dependency:build-classpath -DincludeScope=test -Dmdep.outputFile=target/start.classpath < /dev/null
exec java -Drobolectric.usePreinstrumentedJars=false \
    -cp "target/test-classes:target/classes:$(cat target/start.classpath)" start.AppHost

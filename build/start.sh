#!/usr/bin/env bash
# Starts the app as README says: the stand-in broker server, then the app's launcher activity under
# Robolectric (StartApp), which writes target/screenshots/<Activity>.png; the server is stopped after.
set -euo pipefail
cd "$(dirname "$0")/.."
bash stubs/server/run.sh start
trap 'bash stubs/server/run.sh stop' EXIT
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
ls target/screenshots/*.png

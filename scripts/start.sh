#!/usr/bin/env bash
# Starts the app as a phone would, under Robolectric: the stub server (stubs/server) comes up, the
# app's base URLs point at it, the launcher activity runs and follows on to the screen it opens,
# whose texts are printed and whose picture is written to target/start.png.
#   scripts/start.sh            first run (no profile stored yet)
#   scripts/start.sh --user     with a stored profile
# Other arguments go to Maven (e.g. -o, -Dstart.png=/tmp/screen.png).
set -euo pipefail
cd "$(dirname "$0")/.."
args=()
for a in "$@"; do
  if [ "$a" = "--user" ]; then args+=("-Dstart.user=1"); else args+=("$a"); fi
done
exec mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "${args[@]}"

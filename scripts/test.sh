#!/usr/bin/env bash
# Builds the app and runs its tests (Robolectric, on this machine's inn2 and local stand-ins).
set -e
cd "$(dirname "$0")/.."
bash scripts/setup.sh
mvn -B -ntp test "$@"

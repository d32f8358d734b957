#!/usr/bin/env bash
# Starts the app in Robolectric, its host here, the way a user opens it: the launcher activity
# (sic.nzb.app.FragmentTabsPager) created through the application class (sic.nzb.app.NzbLeech).
# It writes a PNG of the screen to target/main-screen.png.
set -e
cd "$(dirname "$0")/.."
bash scripts/setup.sh
mvn -B -q test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false "$@"
echo "Screen: $(pwd)/target/main-screen.png"

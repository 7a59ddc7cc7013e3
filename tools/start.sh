#!/usr/bin/env bash
# Starts the app under Robolectric (its host) from the launcher intent and runs the given steps.
# Usage: tools/start.sh [--storage DIR] [--apks A.apk,B.apk] [--running PKG,PKG] [--config FILE] [--notify PKG:TITLE:TEXT,..] [--wifi SSID[:open|wpa]] [--no-files-access] [STEP ...]
#   --config: the local server's config file (default src/test/resources/localserver/config.json)
#   STEP: click:ID (or the text of a view without an id) | type:ID=TEXT | tap:TEXT | link:TEXT | back | wait:MS | until:ID | install:APK | send:ACTION     (screenshots go to target/start/step-N.png)
set -euo pipefail
cd "$(dirname "$0")/.."
props=()
while [ $# -gt 0 ]; do
  case "$1" in
    --storage) props+=("-Dstart.storage=$(realpath "$2")"); shift 2 ;;
    --apks) props+=("-Dstart.apks=$2"); shift 2 ;;
    --running) props+=("-Dstart.running=$2"); shift 2 ;;
    --config) props+=("-Dapp.server.config=$(realpath "$2")"); shift 2 ;;
    --notify) props+=("-Dstart.notify=$2"); shift 2 ;;
    --wifi) props+=("-Dstart.wifi=$2"); shift 2 ;;
    --no-files-access) props+=("-Dstart.filesaccess=no"); shift ;;
    *) break ;;
  esac
done
steps=$(IFS=';'; echo "$*")
mvn -B -q test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false -DtrimStackTrace=false \
  -Dsurefire.useFile=false "-Dstart.steps=$steps" ${props[@]+"${props[@]}"}

#!/usr/bin/env bash
# Builds the app and runs all tests, with the MQTT broker of broker/mosquitto.conf running.
set -euo pipefail
cd "$(dirname "$0")/.."
mosquitto -c broker/mosquitto.conf &
broker=$!
trap 'kill $broker 2>/dev/null || true' EXIT
mvn -B test

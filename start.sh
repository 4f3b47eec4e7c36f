#!/usr/bin/env bash
# Starts the console with all it needs: MariaDB (if stopped), database svc (loaded from
# src/main/sql/svc.sql when it is not there), then Jetty on http://localhost:8080/SrvAdmin
set -e
cd "$(dirname "$0")"
if ! mariadb -u root -e "SELECT 1" >/dev/null 2>&1; then
  start-stop-daemon --start --oknodo --background --exec /usr/sbin/mariadbd
  for i in $(seq 30); do mariadb -u root -e "SELECT 1" >/dev/null 2>&1 && break; sleep 1; done
fi
if ! mariadb -u root -e "USE svc" >/dev/null 2>&1; then
  mariadb -u root -e "CREATE DATABASE svc CHARACTER SET utf8mb4"
  mariadb -u root svc < src/main/sql/svc.sql
fi
mkdir -p target/run/crl target/run/pvxml
exec mvn -q jetty:run

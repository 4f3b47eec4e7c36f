#!/usr/bin/env bash
# Starts the console with all it needs: MariaDB (if stopped), database svc (loaded from
# src/main/sql/svc.sql when it is not there), the stand-ins of the SVC responder and of the LDAP
# directory (in the background, on the ports of svc.url and ldap.url, log in target/run/standins.log),
# then Jetty on http://localhost:8080/SrvAdmin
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
mvn -q compile dependency:build-classpath -Dmdep.includeScope=compile -Dmdep.outputFile=target/run/standins.cp
java -cp "target/classes:$(cat target/run/standins.cp)" svc.standins.StandIns > target/run/standins.log 2>&1 &
standins=$!
trap 'kill $standins 2>/dev/null' EXIT
mvn -q jetty:run

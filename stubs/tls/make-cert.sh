#!/usr/bin/env bash
# STAND-IN: makes the self-signed certificate of the stand-in server's HTTPS feeds (stubs/server HttpsFeeds):
#   stub-server.p12  key and certificate (alias stub), for every host name in stubs/hosts plus 127.0.0.1
#   truststore.p12   that certificate alone; clients trust it by -Djavax.net.ssl.trustStore=stubs/tls/truststore.p12
#                    -Djavax.net.ssl.trustStorePassword=standin (pom.xml's surefire argLine)
# Both files are kept in the repository; run this again to renew them (valid 10 years) or after adding host names.
set -euo pipefail
cd "$(dirname "$0")"
san=$(grep -v '^#' ../hosts | awk 'NF >= 2 {print "dns:" $2}' | sort -u | paste -sd, -),ip:127.0.0.1
rm -f stub-server.p12 truststore.p12 stub-server.crt
keytool -genkeypair -alias stub -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=stand-in broker server" \
  -ext "SAN=$san" -keystore stub-server.p12 -storetype PKCS12 -storepass standin -keypass standin -noprompt
keytool -exportcert -alias stub -keystore stub-server.p12 -storepass standin -rfc -file stub-server.crt
keytool -importcert -alias stub -file stub-server.crt -keystore truststore.p12 -storetype PKCS12 -storepass standin -noprompt
rm -f stub-server.crt
echo "made $(pwd)/stub-server.p12 and truststore.p12 for: $san"

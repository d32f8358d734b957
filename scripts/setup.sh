#!/usr/bin/env bash
# Installs what the build, the tests and the start need on a new machine (Debian's packages),
# then starts the local Usenet server (inn2) on 127.0.0.1:119 that the download tests use.
set -e
packages="maven aapt android-framework-res par2 unrar-free p7zip-full inn2"
missing=""
for p in $packages; do
    dpkg -s "$p" 2>/dev/null | grep -q '^Status: install ok installed' || missing="$missing $p"
done
if [ -n "$missing" ]; then
    apt-get update -qq
    # inn2 configures only once inn.conf names a domain: the first try stops there.
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq $missing >/dev/null 2>&1 || true
fi
if [ -f /etc/news/inn.conf ] && ! grep -q '^domain:' /etc/news/inn.conf; then
    sed -i 's/^#*\s*domain:.*/domain:                      localdomain/; s/^pathhost:.*/pathhost:                    nzbtest.localdomain/' /etc/news/inn.conf
    # A client on this machine is a reader, not a feed peer.
    python3 -c "import re;p='/etc/news/incoming.conf';s=open(p).read();open(p,'w').write(re.sub(r'peer ME \{[^}]*\}','',s))"
    # A busy test machine must not make the server refuse readers or pause.
    sed -i 's/^nnrpdloadlimit:.*/nnrpdloadlimit:              0/' /etc/news/inn.conf
    sed -i 's/^\(!load!\|!hiload!\)/## \1/' /etc/news/innwatch.ctl
fi
DEBIAN_FRONTEND=noninteractive dpkg --configure -a >/dev/null 2>&1 || true
for p in $packages; do
    dpkg -s "$p" 2>/dev/null | grep -q '^Status: install ok installed' || { echo "setup: $p did not install" >&2; exit 1; }
done
if ! (exec 3<>/dev/tcp/127.0.0.1/119) 2>/dev/null; then
    su news -s /bin/sh -c /usr/lib/news/bin/rc.news >/dev/null 2>&1
    for i in $(seq 1 30); do (exec 3<>/dev/tcp/127.0.0.1/119) 2>/dev/null && break; sleep 1; done
fi
/usr/lib/news/bin/ctlinnd newgroup alt.binaries.nzbtest y >/dev/null 2>&1 || true

#!/usr/bin/env bash
# Driver printers here: CUPS with cups-pdf queues that write each job as its own PDF, job_N-*.pdf
# (for root under /root/PDF), and a CJK font for the Japanese and Chinese text the receipts draw.
# Installs the Debian packages where missing, starts cupsd and adds the queues named as arguments
# (by default those the README and the tests use). Queue names cannot hold spaces.
set -euo pipefail
queues=("$@")
[ ${#queues[@]} -gt 0 ] || queues=(POS-80C1 POS-80C101 RECEIPT)
packages=(cups cups-bsd printer-driver-cups-pdf poppler-utils fonts-wqy-microhei)
if ! dpkg -s "${packages[@]}" >/dev/null 2>&1; then
    apt-get update -qq
    DEBIAN_FRONTEND=noninteractive apt-get install -y -qq "${packages[@]}" >/dev/null
fi
sed -i 's/^#\?Label .*/Label 1/' /etc/cups/cups-pdf.conf
if ! lpstat -r 2>/dev/null | grep -q "is running"; then
    /usr/sbin/cupsd
    for _ in $(seq 50); do lpstat -r 2>/dev/null | grep -q "is running" && break; sleep 0.2; done
fi
for q in "${queues[@]}"; do
    lpadmin -p "$q" -E -v cups-pdf:/ -P /usr/share/ppd/cups-pdf/CUPS-PDF_noopt.ppd
done
lpstat -p

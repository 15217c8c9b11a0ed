#!/usr/bin/env python3
"""Stand-in for the shop's cloud backend (serverConfig.apis). It serves the calls the print service
makes, from a JSON data file (shops with their printers and settings, system settings, orders with
their foods, seats, reservations), and keeps state while it runs: foods and reservations marked
printed are left out of later answers, and receipt logs posted to it are kept and shown here.

Start: python3 stubs/cloud/cloud_backend.py stubs/cloud/data.json 8081
"""
import json
import sys
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

DATA = json.load(open(sys.argv[1], encoding="utf-8"))
PRINTED_FOODS = set()
PRINTED_RESERVATIONS = set()
RECEIPT_LOGS = []


def shop(dian_pu_id):
    return next((s for s in DATA["shops"] if str(s["dianPuId"]) == str(dian_pu_id)), None)


def order(order_id, dian_pu_id):
    o = next((o for o in DATA["orders"] if str(o["dingDanId"]) == str(order_id) and str(o["dianPuId"]) == str(dian_pu_id)), None)
    if o is None:
        return None
    s = shop(dian_pu_id)
    return dict(o, storeName=s["storeName"], storeAddress=s["storeAddress"], zipCode=s["zipCode"], dianHua=s["dianHua"],
                piaodaFenleiDTOS=s["printers"], printerLabel={"label": "[新規]", "value": o.get("seatName")})


def front_printer(s):
    return next(p for p in s["printers"] if p["biaoShi"] == 1)


def seat(seat_id):
    return next(dict(x, shop=s) for s in DATA["shops"] for x in s["seats"] if str(x["id"]) == str(seat_id))


def unprinted_order(q):
    o = order(q["id"], q["dianPuId"])
    if o is None:
        return None
    foods = [f for f in o["printFoods"] if f["id"] not in PRINTED_FOODS]
    return [dict(o, printFoods=foods)] if foods else []


def exchange_seat(q):
    source, target = seat(q["sourceSeatId"]), seat(q["objectSeatId"])
    return {"sourceSeat": source["name"], "targetSeat": target["name"], "storeName": source["shop"]["storeName"],
            "piaodaFenleiDTO": front_printer(source["shop"])}


def reservations(q):
    s = shop(q["dianPuId"])
    return None if s is None else [dict(r, storeName=s["storeName"], address=s["storeAddress"], zipCode=s["zipCode"], tel=s["dianHua"],
                 piaodaFenleiDTO=front_printer(s))
            for r in s["reservations"] if q.get("IsDaYin") != "0" or r["id"] not in PRINTED_RESERVATIONS]


def shop_param(path):
    _, _, _, _, dept_id, code = path.split("/")
    s = shop(dept_id)
    return s["settings"].get(code) if s else None


class Handler(BaseHTTPRequestHandler):
    def answer(self, data):
        body = json.dumps({"code": 0, "msg": "success", "data": data}, ensure_ascii=False).encode("utf-8")
        self.send_response(200)
        self.send_header("Content-Type", "application/json;charset=UTF-8")
        self.send_header("Content-Length", str(len(body)))
        self.end_headers()
        self.wfile.write(body)

    def body(self):
        return json.loads(self.rfile.read(int(self.headers.get("Content-Length", 0))) or b"{}")

    def do_GET(self):
        url = urlparse(self.path)
        q = {k: v[0] for k, v in parse_qs(url.query).items()}
        if url.path == "/v1/common/print/order":
            self.answer(unprinted_order(q))
        elif url.path == "/v1/common/print/data":
            self.answer(order(q["id"], q["dianPuId"]))
        elif url.path == "/v1/common/print/exchangeSeat":
            self.answer(exchange_seat(q))
        elif url.path == "/v1/pos/printData":
            self.answer(reservations(q))
        elif url.path.startswith("/v1/merchant/merchantParam/"):
            self.answer(shop_param(url.path))
        elif url.path.startswith("/v1/common/paramCode/"):
            self.answer(DATA["system"].get(url.path.rsplit("/", 1)[1]))
        else:
            self.send_error(404)

    def do_PUT(self):
        if self.path == "/v1/common/update/printout":
            PRINTED_FOODS.update(self.body()["ids"])
        elif self.path == "/v1/common/update/xiweiyuyue":
            PRINTED_RESERVATIONS.update(self.body()["ids"])
        else:
            return self.send_error(404)
        self.answer(None)

    def do_POST(self):
        if self.path != "/v1/pos/lingshoushurizhi":
            return self.send_error(404)
        RECEIPT_LOGS.append(self.body())
        print("receipt log %d: %s" % (len(RECEIPT_LOGS), json.dumps(RECEIPT_LOGS[-1], ensure_ascii=False)), flush=True)
        self.answer(None)

    def log_message(self, fmt, *args):
        print(fmt % args, flush=True)


server = ThreadingHTTPServer(("127.0.0.1", int(sys.argv[2])), Handler)
print("cloud backend on http://127.0.0.1:%d" % server.server_port, flush=True)
server.serve_forever()

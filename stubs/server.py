#!/usr/bin/env python3
"""Stand-in for the shop's web service, the app's HTTP proxy: python3 stubs/server.py PORT
(0: any free one); it prints the port."""
import json, os, sys, uuid
from http.server import BaseHTTPRequestHandler, HTTPServer


def load(name):
    with open(os.path.join(os.path.dirname(__file__), name), encoding="utf-8") as f:
        return json.load(f)


class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        request = json.loads(self.rfile.read(int(self.headers["Content-Length"])))
        if self.path.endswith("/getsystemconfig"):
            answer = dict(load("config.json"), code="0")
        elif load("users.json").get(request.get("username"), {}) == request.get("pwd"):
            answer = {"code": "0", "sid": uuid.uuid4().hex}
        else:
            answer = {"code": "1", "desc": "用户名或密码错误"}
        self.send_response(200)
        self.end_headers()
        self.wfile.write(json.dumps(answer).encode())


server = HTTPServer(("127.0.0.1", int(sys.argv[1])), Handler)
print(server.server_port, flush=True)
server.serve_forever()

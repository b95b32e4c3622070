#!/usr/bin/env python3
"""Stand-in for the app's server, for runs here: it does drop_record only.
Started with the uploaded record ids it keeps: python3 stubs/drop_record_server.py PORT ID [ID ...].
A POST to /index.php?app=record&act=drop_record&id=ID drops a kept ID and answers {"status":1},
anything else {"status":0}."""
import json, sys
from http.server import BaseHTTPRequestHandler, HTTPServer
from urllib.parse import parse_qs, urlparse

records = set(sys.argv[2:])

class Handler(BaseHTTPRequestHandler):
    def do_POST(self):
        self.rfile.read(int(self.headers.get('Content-Length') or 0))
        query = parse_qs(urlparse(self.path).query)
        record = query.get('id', [None])[0]
        dropped = query.get('act') == ['drop_record'] and record in records
        records.discard(record)
        body = json.dumps({'status': 1 if dropped else 0}).encode()
        self.send_response(200)
        self.send_header('Content-Type', 'application/json')
        self.send_header('Content-Length', str(len(body)))
        self.end_headers()
        self.wfile.write(body)

HTTPServer(('127.0.0.1', int(sys.argv[1])), Handler).serve_forever()

# Writes the stand-in server's images: splash.png (a filled circle) and main.png (a filled square),
# plain RGBA PNGs made with zlib only. Run: python3 make_images.py (in this folder).
import struct, zlib


def png(name, size, inside, colour):
    rows = b''.join(b'\0' + b''.join(bytes(colour if inside(x, y) else (0, 0, 0, 0)) for x in range(size))
                    for y in range(size))
    chunk = lambda kind, data: struct.pack('>I', len(data)) + kind + data + struct.pack('>I', zlib.crc32(kind + data))
    with open(name, 'wb') as f:
        f.write(b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', size, size, 8, 6, 0, 0, 0))
                + chunk(b'IDAT', zlib.compress(rows, 9)) + chunk(b'IEND', b''))


png('splash.png', 96, lambda x, y: (x - 47.5) ** 2 + (y - 47.5) ** 2 <= 40 ** 2, (0, 150, 136, 255))
png('main.png', 96, lambda x, y: 12 <= x < 84 and 12 <= y < 84, (255, 152, 0, 255))

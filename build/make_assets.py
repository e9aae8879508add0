"""Makes the assets that the first-run installation reads, in their plainest working form:
dicdb.ssd (a zip holding the main database dicdb.db), dics.json (the bundled dictionary list) and
updates/1.dat (the reading patch that InstallationTask stores for deck 1), decks.json (the catalog of
flashcard decks that the learning tab offers: DeckDao.loadDecks reads Deck's public fields); and the files that the
stand-in of the web service (stubs/example/service) offers for download: its catalog dics.json,
its catalog of decks decks.json (the same decks that the app's decks.json offers),
the dictionaries dics/NAME.ssd (zips of NAME.db), a dictionary's extra data extra/ID/, and the
word lists translate/FROM-TO.json that its stand-in translator reads (each dictionary's words and
their first meaning, both ways), and the phrasebook phrasebook/phrasebook.zip: phrase.db (tables
tblcategory, tblsubcategory and tblphrase, a column of each phrase per language) with the
pictures of its categories and languages; and the home slider's items slider/slider.json with
their images.
Run from anywhere: python3 build/make_assets.py; it rewrites src/main/assets/ and
stubs/example/service/data/.

A downloaded dictionary is read by DictionaryReader: table word (s_id, wname, wmean), type 12
dictionaries holding wmean in the same stored form as the main database's meanings.

The main database has the tables and columns that the code reads: tblwords (MainDictionaryReader;
its `select *` relies on this column order) and Sentence (InstallationTask indexes wordID).
Meanings are stored as MainDictionaryReader's blobs: the stored form of AppUtil.decompress, a
9-byte header (flags 6 = level 1, long header, not compressed; the size as 4 bytes little-endian
at offset 5) followed by the UTF-8 text.
"""
import json, os, re, sqlite3, struct, tempfile, zipfile, zlib

base = os.path.dirname(os.path.dirname(os.path.abspath(__file__)))
assets = os.path.join(base, 'src/main/assets')

# word, meaning (HTML), American and British phonetics, verb forms, wordType (1 English, 2 Persian)
WORDS = [
    ('hello', '<b>سلام</b>، درود', 'həˈloʊ', 'həˈləʊ', None, None, None, None, 1),
    ('book', '<b>کتاب</b><br>رزرو کردن', 'bʊk', 'bʊk', None, None, None, None, 1),
    ('go', '<b>رفتن</b>', 'ɡoʊ', 'ɡəʊ', 'went', 'gone', 'goes', 'going', 1),
    ('water', '<b>آب</b><br>آب دادن', 'ˈwɔːtər', 'ˈwɔːtə', None, None, None, None, 1),
    ('سلام', 'hello, hi', None, None, None, None, None, None, 2),
    ('کتاب', 'book', None, None, None, None, None, None, 2),
    ('آب', 'water', None, None, None, None, None, None, 2),
]

DICTIONARIES = [
    {'id': 1, 'caption': 'انگلیسی به فارسی', 'description': 'واژه‌نامه‌ی همراه برنامه',
     'langFrom': 'en', 'langTo': 'fa', 'entries': 4, 'fileName': 'dicdb', 'size': 8,
     'dictype': 11, 'contenttype': 2, 'order': 1, 'active': True, 'hasextradata': 0},
    {'id': 2, 'caption': 'فارسی به انگلیسی', 'description': 'واژه‌نامه‌ی همراه برنامه',
     'langFrom': 'fa', 'langTo': 'en', 'entries': 3, 'fileName': 'dicdb', 'size': 8,
     'dictype': 11, 'contenttype': 2, 'order': 2, 'active': True, 'hasextradata': 0},
]

# The learning tab's catalog: one English vocabulary deck (category 1; its cover is drawable deck_1)
DECKS = [
    {'Id': 1, 'Name': 'words1', 'Title': 'واژه‌های پایه', 'Category': 1, 'Level': 1, 'Language': 'en',
     'IsFree': True, 'FreeDeckId': -1, 'ParentDeckId': -1, 'ChaptersCount': 1,
     'Description': 'واژه‌های پایه‌ی انگلیسی', 'Features': ['کارت‌های واژه', 'آزمون هر درس'],
     'FileSize': '1 MB', 'FileSizeInByte': 1048576, 'FileExtractSize': 1, 'ImageFileSize': 0,
     'SoundFileSize': 0, 'Order': 1},
]


# Offered by the web service: (catalog entry, words and meanings, extra data packs)
SERVICE_DICTIONARIES = [
    ({'id': 201, 'caption': 'انگلیسی به فرانسوی', 'description': 'واژه‌نامه‌ی انگلیسی به فرانسوی',
      'langFrom': 'en', 'langTo': 'fr', 'fileName': 'en_fr', 'dictype': 12, 'contenttype': 2,
      'hasextradata': 0},
     [('apple', 'pomme'), ('cat', 'chat'), ('house', 'maison')], None),
    ({'id': 202, 'caption': 'انگلیسی به آلمانی', 'description': 'واژه‌نامه‌ی انگلیسی به آلمانی',
      'langFrom': 'en', 'langTo': 'de', 'fileName': 'en_de', 'dictype': 12, 'contenttype': 2,
      'hasextradata': 1},
     [('dog', 'Hund'), ('tree', 'Baum'), ('window', 'Fenster')], 'img'),
]


def png(rgb):
    """A 16x16 image of one solid colour."""
    raw = b''.join(b'\0' + bytes(rgb) * 16 for _ in range(16))
    def chunk(kind, body):
        return struct.pack('>I', len(body)) + kind + body + struct.pack('>I', zlib.crc32(kind + body))
    return (b'\x89PNG\r\n\x1a\n' + chunk(b'IHDR', struct.pack('>IIBBBBB', 16, 16, 8, 2, 0, 0, 0))
            + chunk(b'IDAT', zlib.compress(raw)) + chunk(b'IEND', b''))


def first_meaning(html):
    """The first sense of a meaning, as plain text: '<b>سلام</b>، درود' gives 'سلام'."""
    text = re.sub(r'<br>.*', '', html)
    text = re.sub(r'<[^>]+>', '', text)
    return re.split(r'[،,]', text)[0].strip()


def word_lists(data):
    pairs = {}
    def add(sl, tl, word, meaning):
        pairs.setdefault(sl + '-' + tl, {}).setdefault(word.lower(), first_meaning(meaning))
        pairs.setdefault(tl + '-' + sl, {}).setdefault(first_meaning(meaning).lower(), word)
    for word, meaning, *_rest, kind in WORDS:
        if kind == 1:
            add('en', 'fa', word, meaning)
        else:
            add('fa', 'en', word, meaning)
    for entry, words, _ in SERVICE_DICTIONARIES:
        for word, meaning in words:
            add(entry['langFrom'], entry['langTo'], word, meaning)
    os.makedirs(os.path.join(data, 'translate'), exist_ok=True)
    for pair, words in pairs.items():
        with open(os.path.join(data, 'translate', pair + '.json'), 'w', encoding='utf-8') as f:
            json.dump(words, f, ensure_ascii=False, indent=1, sort_keys=True)


# The phrasebook: categories, their sub-categories, and phrases in Persian and three languages
CATEGORIES = [(1, 'فرودگاه', 'cat_airport'), (2, 'هتل', 'cat_hotel')]
SUBCATEGORIES = [(1, 1, 'پرواز'), (2, 1, 'گمرک'), (3, 2, 'پذیرش')]
PHRASES = [
    (1, 1, 'پرواز من کی است؟', 'When is my flight?', 'Wann ist mein Flug?', 'Quand est mon vol ?'),
    (2, 1, 'کارت پرواز کجاست؟', 'Where is the boarding pass?', 'Wo ist die Bordkarte?', "Où est la carte d'embarquement ?"),
    (3, 2, 'چیزی برای اظهار ندارم', 'I have nothing to declare', 'Ich habe nichts zu verzollen', "Je n'ai rien à déclarer"),
    (4, 3, 'یک اتاق رزرو کرده ام', 'I have a reservation', 'Ich habe reserviert', "J'ai une réservation"),
]


def phrasebook(data, tmp):
    folder = os.path.join(data, 'phrasebook')
    os.makedirs(folder, exist_ok=True)
    path = os.path.join(tmp, 'phrase.db')
    db = sqlite3.connect(path)
    db.executescript('''CREATE TABLE android_metadata (locale TEXT);
        INSERT INTO android_metadata VALUES ('en_US');
        CREATE TABLE tblcategory (id INTEGER PRIMARY KEY, name TEXT, imageName TEXT);
        CREATE TABLE tblsubcategory (id INTEGER PRIMARY KEY, categoryid INTEGER, name TEXT);
        CREATE TABLE tblphrase (id INTEGER PRIMARY KEY, subcategoryid INTEGER, fa TEXT, en TEXT, de TEXT, fr TEXT);''')
    db.executemany('INSERT INTO tblcategory VALUES (?,?,?)', CATEGORIES)
    db.executemany('INSERT INTO tblsubcategory VALUES (?,?,?)', SUBCATEGORIES)
    db.executemany('INSERT INTO tblphrase VALUES (?,?,?,?,?,?)', PHRASES)
    db.commit()
    db.close()
    with zipfile.ZipFile(os.path.join(folder, 'phrasebook.zip'), 'w', zipfile.ZIP_DEFLATED) as z:
        z.write(path, 'phrase.db')
        pictures = [c[2] for c in CATEGORIES] + ['cat_favorite', 'tr_england', 'tr_germany', 'tr_france']
        for i, name in enumerate(pictures):
            z.writestr(name + '.jpg', png((200 - 25 * i, 60 + 20 * i, 90)))


def service_data(tmp):
    data = os.path.join(base, 'stubs/example/service/data')
    os.makedirs(os.path.join(data, 'dics'), exist_ok=True)
    word_lists(data)
    phrasebook(data, tmp)
    catalog = []
    for entry, words, images in SERVICE_DICTIONARIES:
        name = entry['fileName']
        path = os.path.join(tmp, name + '.db')
        db = sqlite3.connect(path)
        db.execute('CREATE TABLE word (s_id INTEGER PRIMARY KEY, wname TEXT, wmean BLOB)')
        for i, (word, meaning) in enumerate(words, 1):
            db.execute('INSERT INTO word VALUES (?,?,?)', (i, word, stored(meaning)))
        db.commit()
        db.close()
        with zipfile.ZipFile(os.path.join(data, 'dics', name + '.ssd'), 'w', zipfile.ZIP_DEFLATED) as z:
            z.write(path, name + '.db')
        catalog.append(dict(entry, entries=len(words), size=max(1, os.path.getsize(path) // 1024)))
        if images:
            folder = os.path.join(data, 'extra', str(entry['id']))
            os.makedirs(folder, exist_ok=True)
            pack = os.path.join(folder, images + '1.zip')
            with zipfile.ZipFile(pack, 'w') as z:
                for i, (word, _) in enumerate(words):
                    z.writestr(word + '.png', png((40 + 70 * i, 120, 200 - 60 * i)))
            extra = {'Images': {'Size': os.path.getsize(pack), 'Files': [images + '1.zip'], 'Destdir': images}}
            with open(os.path.join(folder, 'extra.json'), 'w', encoding='utf-8') as f:
                json.dump(extra, f)
    with open(os.path.join(data, 'dics.json'), 'w', encoding='utf-8') as f:
        json.dump(catalog, f, ensure_ascii=False, indent=1)
    with open(os.path.join(data, 'decks.json'), 'w', encoding='utf-8') as f:
        json.dump(DECKS, f, ensure_ascii=False, indent=1)
    slider(data)


def slider(data):
    """The home slider's items (the fields of SliderItem; the server adds each ImageUrl from
    Image) and their images, each of one plain colour."""
    os.makedirs(os.path.join(data, 'slider'), exist_ok=True)
    items = [
        {'Id': 7, 'Title': 'سوالات متداول', 'Image': 'faq.png', 'Orders': 1, 'ActionType': 30,
         'ActionUrl': 'http://content.example/faq/', 'ActionParams': '[{"Key":"js","Value":"true","Type":"bool"}]'},
        {'Id': 8, 'Title': 'فروشگاه', 'Image': 'shop.png', 'Orders': 2, 'ActionType': 10,
         'ActionUrl': 'com.calrirel.picodic.shop.ActivityShop', 'ActionParams': ''},
    ]
    for item, rgb in zip(items, [(21, 101, 192), (46, 125, 50)]):
        with open(os.path.join(data, 'slider', item['Image']), 'wb') as f:
            f.write(png(rgb))
    with open(os.path.join(data, 'slider', 'slider.json'), 'w', encoding='utf-8') as f:
        json.dump(items, f, ensure_ascii=False, indent=1)


def stored(text):
    data = text.encode('utf-8')
    return bytes([6, 0, 0, 0, 0]) + struct.pack('<I', len(data)) + data


def main():
    os.makedirs(os.path.join(assets, 'updates'), exist_ok=True)
    with tempfile.TemporaryDirectory() as tmp:
        path = os.path.join(tmp, 'dicdb.db')
        db = sqlite3.connect(path)
        db.execute('CREATE TABLE tblwords (id INTEGER PRIMARY KEY, word TEXT, translation BLOB, ph_am TEXT, '
                   'ph_en TEXT, PastSimple TEXT, PastParticiple TEXT, ThirdPersonSingular TEXT, '
                   'PresentParticiple TEXT, wordType INTEGER)')
        db.execute('CREATE TABLE Sentence (id INTEGER PRIMARY KEY, wordID INTEGER, sentence TEXT, translation TEXT)')
        for i, (word, meaning, am, en, past, participle, third, present, kind) in enumerate(WORDS, 1):
            db.execute('INSERT INTO tblwords VALUES (?,?,?,?,?,?,?,?,?,?)',
                       (i, word, stored(meaning), am, en, past, participle, third, present, kind))
        db.execute('INSERT INTO Sentence (wordID, sentence, translation) VALUES (1, ?, ?)',
                   ('Hello, how are you?', 'سلام، حالت چطور است؟'))
        db.commit()
        db.close()
        with zipfile.ZipFile(os.path.join(assets, 'dicdb.ssd'), 'w', zipfile.ZIP_DEFLATED) as z:
            z.write(path, 'dicdb.db')
        service_data(tmp)
    with open(os.path.join(assets, 'dics.json'), 'w', encoding='utf-8') as f:
        json.dump(DICTIONARIES, f, ensure_ascii=False, indent=1)
    with open(os.path.join(assets, 'decks.json'), 'w', encoding='utf-8') as f:
        json.dump(DECKS, f, ensure_ascii=False, indent=1)
    with open(os.path.join(assets, 'updates/1.dat'), 'wb') as f:
        f.write(stored('reading'))


main()

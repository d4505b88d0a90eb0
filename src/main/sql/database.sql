-- Builds assets/database/database.db, the Room database of the newer version (schema version 1;
-- the columns are those of unnamed.AppOpenDelegate.TABLES):
--   sqlite3 src/main/assets/database/database.db < src/main/sql/database.sql
PRAGMA page_size = 1024;
PRAGMA user_version = 1;
CREATE TABLE `dictionary` (id INTEGER PRIMARY KEY AUTOINCREMENT, word TEXT NOT NULL, translation TEXT NOT NULL, priority INTEGER);
CREATE TABLE `categories` (id INTEGER PRIMARY KEY AUTOINCREMENT, name TEXT, type TEXT);
CREATE TABLE `vocabulary` (id INTEGER PRIMARY KEY AUTOINCREMENT, catId INTEGER, word TEXT, wordTranslation TEXT, wordExample TEXT);
CREATE TABLE `phrases` (id INTEGER PRIMARY KEY AUTOINCREMENT, catId INTEGER, phrase TEXT, phraseTranslation TEXT, phraseExample TEXT);
CREATE TABLE `verbs` (id INTEGER PRIMARY KEY AUTOINCREMENT, verb TEXT, tense0 TEXT, tense1 TEXT, tense2 TEXT, tense3 TEXT, tense4 TEXT, tense5 TEXT, tense6 TEXT, tense7 TEXT, tense8 TEXT, tense9 TEXT, tense10 TEXT, tense11 TEXT, tense12 TEXT, tense13 TEXT, tense14 TEXT, tense15 TEXT, tense16 TEXT, tense17 TEXT, tense18 TEXT, tense19 TEXT, tense20 TEXT, tense21 TEXT, tense22 TEXT);
CREATE TABLE `verbDetails` (baseForm TEXT NOT NULL PRIMARY KEY, pastSimple TEXT, verbTranslation TEXT, thirdPersonSingular TEXT, presentParticiple TEXT, pastParticiple TEXT);
CREATE TABLE `idioms` (id INTEGER PRIMARY KEY AUTOINCREMENT, idiom TEXT, def TEXT, example TEXT);
CREATE TABLE `translate` (id INTEGER PRIMARY KEY AUTOINCREMENT, sourceText TEXT, translatedText TEXT, sourceLang TEXT, targetLang TEXT, time INTEGER);
CREATE TABLE `ocr` (id INTEGER PRIMARY KEY AUTOINCREMENT, imagePath TEXT, text TEXT, time INTEGER);

INSERT INTO dictionary (word, translation, priority) VALUES
 ('book', 'كتاب', 0), ('bookshop', 'مكتبة لبيع الكتب', 0), ('notebook', 'دفتر', 0),
 ('big', 'كبير', 0), ('large', 'كبير', 0), ('small', 'صغير', 0), ('house', 'بيت، منزل', 0),
 ('water', 'ماء', 0), ('sun', 'شمس', 0), ('moon', 'قمر', 0),
 ('كتاب', 'book', 0), ('بيت', 'house, home', 0), ('ماء', 'water', 0);

INSERT INTO categories (id, name, type) VALUES (1, 'Colors', '1'), (2, 'Food', '1'), (3, 'Greetings', '2'), (4, 'Travel', '2');
INSERT INTO vocabulary (catId, word, wordTranslation, wordExample) VALUES
 (1, 'red', 'أحمر', 'The apple is red.'), (1, 'blue', 'أزرق', 'The sky is blue.'),
 (2, 'bread', 'خبز', 'I eat bread every day.'), (2, 'rice', 'أرز', 'We cooked rice.');
INSERT INTO phrases (catId, phrase, phraseTranslation, phraseExample) VALUES
 (3, 'Good morning', 'صباح الخير', 'Good morning, how are you?'), (3, 'Thank you', 'شكرا لك', 'Thank you for your help.'),
 (4, 'Where is the airport?', 'أين المطار؟', 'Excuse me, where is the airport?'), (4, 'One ticket, please', 'تذكرة واحدة من فضلك', 'One ticket to Cairo, please.');

-- tense0..tense22: present simple, present continuous, present perfect, present perfect continuous,
-- past simple, past continuous, past perfect, past perfect continuous, future simple, future
-- continuous, future perfect, future perfect continuous, conditional, conditional continuous,
-- conditional perfect, conditional perfect continuous, imperative, present subjunctive, past
-- subjunctive, past perfect subjunctive, infinitive, present participle, past participle.
INSERT INTO verbs (verb, tense0, tense1, tense2, tense3, tense4, tense5, tense6, tense7, tense8, tense9, tense10, tense11, tense12, tense13, tense14, tense15, tense16, tense17, tense18, tense19, tense20, tense21, tense22) VALUES
 ('go', 'I go, he goes', 'I am going', 'I have gone', 'I have been going', 'I went', 'I was going', 'I had gone', 'I had been going', 'I will go', 'I will be going', 'I will have gone', 'I will have been going', 'I would go', 'I would be going', 'I would have gone', 'I would have been going', 'go', 'that I go', 'if I went', 'if I had gone', 'to go', 'going', 'gone'),
 ('write', 'I write, he writes', 'I am writing', 'I have written', 'I have been writing', 'I wrote', 'I was writing', 'I had written', 'I had been writing', 'I will write', 'I will be writing', 'I will have written', 'I will have been writing', 'I would write', 'I would be writing', 'I would have written', 'I would have been writing', 'write', 'that I write', 'if I wrote', 'if I had written', 'to write', 'writing', 'written');
INSERT INTO verbDetails VALUES
 ('go', 'went', 'يذهب', 'goes', 'going', 'gone'),
 ('write', 'wrote', 'يكتب', 'writes', 'writing', 'written');

INSERT INTO idioms (idiom, def, example) VALUES
 ('Break the ice', 'To start a conversation in an awkward situation - كسر الجمود', 'He told a joke to break the ice.'),
 ('Piece of cake', 'Something very easy - أمر سهل جدا', 'The exam was a piece of cake.'),
 ('Hit the books', 'To study hard - يذاكر بجد', 'I have to hit the books tonight.');

INSERT INTO translate (sourceText, translatedText, sourceLang, targetLang, time) VALUES ('Good night', 'تصبح على خير', 'en', 'ar', 1700000000000);
INSERT INTO ocr (imagePath, text, time) VALUES (NULL, 'Welcome to the library', 1700000000000);

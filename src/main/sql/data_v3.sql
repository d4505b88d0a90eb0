-- assets/data_v3.db: the database of the older version (app.database.DatabaseHelper).
-- Columns are read by position: keep their order.
-- Build: rm -f src/main/assets/data_v3.db && sqlite3 src/main/assets/data_v3.db < src/main/sql/data_v3.sql
PRAGMA user_version = 1;

-- The dictionary tables named by R.string.tableEn / R.string.tableAr: id, headword, translation
-- (HTML), fav ('true' for a favorite, NULL when never marked).
CREATE TABLE dictionary_en (id INTEGER PRIMARY KEY, word TEXT, translation TEXT, fav TEXT);
INSERT INTO dictionary_en (id, word, translation) VALUES
(1, 'book', 'كتاب'),
(2, 'friend', 'صديق<br>رفيق'),
(3, 'hello', 'مرحبا<br>أهلا'),
(4, 'house', 'بيت<br>منزل'),
(5, 'school', 'مدرسة'),
(6, 'sun', 'شمس'),
(7, 'water', 'ماء'),
(8, 'word', 'كلمة'),
(9, 'work', 'عمل<br>يعمل'),
(10, 'world', 'عالم');

CREATE TABLE dictionary_ar (id INTEGER PRIMARY KEY, word TEXT, translation TEXT, fav TEXT);
INSERT INTO dictionary_ar (id, word, translation) VALUES
(1, 'بيت', 'house<br>home'),
(2, 'شمس', 'sun'),
(3, 'صديق', 'friend'),
(4, 'كبير', 'big<br>large'),
(5, 'كتاب', 'book'),
(6, 'كلمة', 'word'),
(7, 'ماء', 'water'),
(8, 'مدرسة', 'school');

-- status '0' = unread (sheet badge), toolbar '0' = not yet seen from the toolbar count.
CREATE TABLE notification (id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT, msg TEXT, url TEXT, status TEXT, toolbar TEXT);
INSERT INTO notification (title, msg, url, status, toolbar) VALUES
('Welcome', 'Search English or Arabic words offline from the dictionary tab.', '', '1', '1'),
('New phrases', 'The phrasebook has new greetings and travel phrases.', '', '0', '0'),
('Word of the day', 'Friend: صديق. Tap the word to hear it spoken.', '', '0', '0');

-- Phrasebook: categories (type '1' phrases, '2' vocabulary) and their rows: id, id_cat, ar, en.
-- img is a file under assets/phrasebook/.
CREATE TABLE categories (id INTEGER PRIMARY KEY, ar TEXT, en TEXT, img TEXT, type TEXT);
INSERT INTO categories (id, ar, en, img, type) VALUES
(1, 'التحيات', 'Greetings', 'greetings.png', '1'),
(2, 'السفر', 'Travel', 'travel.png', '1'),
(3, 'الألوان', 'Colors', 'colors.png', '2'),
(4, 'الأرقام', 'Numbers', 'numbers.png', '2');

CREATE TABLE phrases (id INTEGER PRIMARY KEY, id_cat TEXT, ar TEXT, en TEXT);
INSERT INTO phrases (id, id_cat, ar, en) VALUES
(1, '1', 'صباح الخير', 'Good morning'),
(2, '1', 'كيف حالك؟', 'How are you?'),
(3, '1', 'شكرا جزيلا', 'Thank you very much'),
(4, '2', 'أين المطار؟', 'Where is the airport?'),
(5, '2', 'كم سعر التذكرة؟', 'How much is the ticket?');

CREATE TABLE vocabulary (id INTEGER PRIMARY KEY, id_cat TEXT, ar TEXT, en TEXT);
INSERT INTO vocabulary (id, id_cat, ar, en) VALUES
(1, '3', 'أحمر', 'Red'),
(2, '3', 'أزرق', 'Blue'),
(3, '3', 'أخضر', 'Green'),
(4, '4', 'واحد', 'One'),
(5, '4', 'اثنان', 'Two'),
(6, '4', 'ثلاثة', 'Three');

-- Verbs: id, verb, then the 23 entries of the tense picker (R.array.Temps) in order.
CREATE TABLE verbs (id INTEGER PRIMARY KEY, verb TEXT, present TEXT, meaning TEXT, past_simple TEXT,
    past_participle TEXT, third_person TEXT, gerund TEXT, imperative TEXT, plural TEXT, singular TEXT,
    perfect TEXT, definition TEXT, example TEXT, synonym TEXT, antonym TEXT, usage TEXT,
    pronunciation TEXT, category TEXT, note TEXT, origin TEXT, tense TEXT, form TEXT, register TEXT,
    reference TEXT);
INSERT INTO verbs VALUES
(1, 'go', 'I go, you go, he goes', 'يذهب', 'went', 'gone', 'goes', 'going', 'go!', 'we go', 'I go', 'have gone', 'to move from one place to another', 'We go to school every day.', 'leave', 'come', 'everyday', '/ɡoʊ/', 'irregular', 'go + to + place', 'Old English gan', 'present simple', 'base form', 'neutral', 'go, went, gone'),
(2, 'eat', 'I eat, you eat, he eats', 'يأكل', 'ate', 'eaten', 'eats', 'eating', 'eat!', 'we eat', 'I eat', 'have eaten', 'to take food into the body', 'They eat dinner at eight.', 'consume', 'fast', 'everyday', '/iːt/', 'irregular', 'eat + food', 'Old English etan', 'present simple', 'base form', 'neutral', 'eat, ate, eaten'),
(3, 'write', 'I write, you write, he writes', 'يكتب', 'wrote', 'written', 'writes', 'writing', 'write!', 'we write', 'I write', 'have written', 'to form letters or words on a surface', 'She writes a letter.', 'compose', 'erase', 'everyday', '/raɪt/', 'irregular', 'write + to + person', 'Old English writan', 'present simple', 'base form', 'neutral', 'write, wrote, written'),
(4, 'speak', 'I speak, you speak, he speaks', 'يتكلم', 'spoke', 'spoken', 'speaks', 'speaking', 'speak!', 'we speak', 'I speak', 'have spoken', 'to say words aloud', 'He speaks Arabic.', 'talk', 'listen', 'everyday', '/spiːk/', 'irregular', 'speak + language', 'Old English sprecan', 'present simple', 'base form', 'neutral', 'speak, spoke, spoken'),
(5, 'walk', 'I walk, you walk, he walks', 'يمشي', 'walked', 'walked', 'walks', 'walking', 'walk!', 'we walk', 'I walk', 'have walked', 'to move on foot', 'I walk to work.', 'stroll', 'ride', 'everyday', '/wɔːk/', 'regular', 'walk + to + place', 'Old English wealcan', 'present simple', 'base form', 'neutral', 'walk, walked, walked');

-- User history tables (filled by the app).
CREATE TABLE ocr (id INTEGER PRIMARY KEY AUTOINCREMENT, text TEXT, img TEXT, date TEXT);
CREATE TABLE translation (id INTEGER PRIMARY KEY AUTOINCREMENT, lang_s INTEGER, lang_d INTEGER, word_s TEXT, word_d TEXT);
CREATE TABLE idioms (idiom TEXT, meaning TEXT, arabic TEXT, example TEXT);
INSERT INTO idioms VALUES
('break the ice', 'to start a conversation', 'كسر الجليد', 'A joke can break the ice.'),
('piece of cake', 'very easy', 'سهل جدا', 'The test was a piece of cake.');

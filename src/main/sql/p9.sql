-- assets/phrasebook/phrases/p9.png: the verb descriptions that DetailsVerb reads by column index
-- (2 definition, 3-5 the English forms, 6 the Arabic meaning, 7 the third person).
-- Build: sqlite3 src/main/assets/phrasebook/phrases/p9.png < src/main/sql/p9.sql
PRAGMA user_version = 1;
CREATE TABLE verbsDesc (id INTEGER PRIMARY KEY AUTOINCREMENT, verb TEXT, definition TEXT, past_simple TEXT, past_participle TEXT, present_participle TEXT, arabic TEXT, third_person TEXT);
INSERT INTO verbsDesc (verb, definition, past_simple, past_participle, present_participle, arabic, third_person) VALUES
('go', 'to move from one place to another; to leave', 'went', 'gone', 'going', 'يذهب', 'goes'),
('eat', 'to take food into the body; to have a meal', 'ate', 'eaten', 'eating', 'يأكل', 'eats'),
('write', 'to form letters or words on a surface; to compose a text', 'wrote', 'written', 'writing', 'يكتب', 'writes'),
('speak', 'to say words aloud; to talk in a language', 'spoke', 'spoken', 'speaking', 'يتكلم', 'speaks'),
('walk', 'to move on foot; to go somewhere on foot', 'walked', 'walked', 'walking', 'يمشي', 'walks');

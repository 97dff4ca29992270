-- The schema from which the build (aapt.sh) makes the scout.db3 asset that
-- ClickScoutDBOnHelper.open() copies to external storage on first run.
-- Tables and columns follow ClickScoutDBOnHelper's constants. Dates and times are Java
-- milliseconds (INTEGER); flags are the text 'true'/'false' written by Boolean.toString.
-- user_version matches VariabiliDiProgetto.DBVERSION, and Teams already holds IDRegolamento,
-- the column onUpgrade would add.
PRAGMA user_version = 2;

CREATE TABLE Seasons (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  Description TEXT
);

CREATE TABLE Teams (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  Code TEXT,
  ID_Seasons INTEGER,
  Name TEXT,
  Logo BLOB,
  CoachFirstName TEXT,
  CoachLastName TEXT,
  AssistantFirstName TEXT,
  AssistantLastName TEXT,
  IDRegolamento INTEGER DEFAULT 0
);

CREATE TABLE Teams_Players (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  Code TEXT,
  ID_Teams INTEGER,
  Firstname TEXT,
  Lastname TEXT,
  Nickname TEXT,
  Nationality TEXT,
  BirthDate INTEGER,
  Picture BLOB,
  ShirtNumber INTEGER,
  ID_Roles INTEGER,
  IsCaptain TEXT
);

CREATE TABLE Teams_CourtPositions (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  TeamCode TEXT,
  Zone1_X REAL, Zone1_Y REAL,
  Zone2_X REAL, Zone2_Y REAL,
  Zone3_X REAL, Zone3_Y REAL,
  Zone4_X REAL, Zone4_Y REAL,
  Zone5_X REAL, Zone5_Y REAL,
  Zone6_X REAL, Zone6_Y REAL,
  SetterZone INTEGER,
  Skill TEXT
);

CREATE TABLE Matches (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  ID_Seasons INTEGER,
  Name_Teams_Home TEXT,
  Name_Teams_Away TEXT,
  Code_Teams_Home TEXT,
  Code_Teams_Away TEXT,
  CoachFirstName_Home TEXT,
  CoachLastName_Home TEXT,
  CoachFirstName_Away TEXT,
  CoachLastName_Away TEXT,
  AssistantFirstName_Home TEXT,
  AssistantLastName_Home TEXT,
  AssistantFirstName_Away TEXT,
  AssistantLastName_Away TEXT,
  Championship TEXT,
  Phase TEXT,
  Time INTEGER,
  Referee1 TEXT,
  Referee2 TEXT,
  Hall TEXT,
  City TEXT,
  Scoutman TEXT,
  Regulation INTEGER,
  StartTime INTEGER,
  EndTime INTEGER,
  CreationTime INTEGER,
  ModifyTime INTEGER,
  Spectators INTEGER,
  Receipts INTEGER,
  FinalScoreHome INTEGER,
  FinalScoreAway INTEGER,
  MatchNumber TEXT,
  DayNumber TEXT,
  Edit TEXT,
  Edit_ID_Matches INTEGER,
  LastAccess TEXT
);

CREATE TABLE Matches_Options (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  idMatch INTEGER,
  teamToScout TEXT,
  customField1 TEXT,
  customField2 TEXT
);

CREATE TABLE Matches_Sets (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  ID_Matches INTEGER,
  SetNumber INTEGER,
  ScoreHome INTEGER,
  ScoreAway INTEGER,
  Duration INTEGER,
  Ended TEXT,
  ShirtLiberoHome1 INTEGER,
  ShirtLiberoHome2 INTEGER,
  ShirtLiberoAway1 INTEGER,
  ShirtLiberoAway2 INTEGER,
  HomeTeamPosition INTEGER,
  ShirtSetterHome INTEGER,
  ShirtSetterAway INTEGER
);

CREATE TABLE Matches_Players (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  ID_Matches INTEGER,
  Team_Code TEXT,
  Code TEXT,
  IsCaptain TEXT,
  Firstname TEXT,
  Lastname TEXT,
  Nickname TEXT,
  ShirtNumber INTEGER,
  ID_Roles INTEGER
);

-- One row per scouted code. HV is '*' (home) or 'a' (away); PlyN and the P1H..P6A line-up
-- columns keep the shirt text as written ('' or '$$' when there is no player); ZHome/ZAway are
-- the setter zones (rotations).
CREATE TABLE Matches_Codes (
  _id INTEGER PRIMARY KEY AUTOINCREMENT,
  ID_Matches INTEGER,
  HV TEXT,
  PlyN TEXT,
  Skill TEXT,
  BallType TEXT,
  Effect TEXT,
  Cmb TEXT,
  SetBall TEXT,
  StartZ TEXT,
  EndZ TEXT,
  EndZp TEXT,
  ExSkType TEXT,
  ExPlyrs TEXT,
  ExSpec TEXT,
  Custom TEXT,
  PtSo TEXT,
  RecDef TEXT,
  StartingPoint TEXT,
  MiddlePoint TEXT,
  EndPoint TEXT,
  Time INTEGER,
  Movie TEXT,
  SetNumber INTEGER,
  Milliseconds INTEGER,
  ZHome INTEGER,
  ZAway INTEGER,
  P1H TEXT, P2H TEXT, P3H TEXT, P4H TEXT, P5H TEXT, P6H TEXT,
  P1A TEXT, P2A TEXT, P3A TEXT, P4A TEXT, P5A TEXT, P6A TEXT,
  ScoreHome INTEGER,
  ScoreAway INTEGER,
  SubstOut TEXT,
  SubstIn TEXT
);

-- The season that teams and matches are saved under (VariabiliDiProgetto.IdSeasonAttiva = 1).
INSERT INTO Seasons (_id, Description) VALUES (1, '');

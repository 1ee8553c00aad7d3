-- Schema and settings rows of the bundled database src/main/res/raw/hitachisql.
-- Make it with: sqlite3 src/main/res/raw/hitachisql < src/main/sql/hitachisql.sql
CREATE TABLE ver (id INTEGER PRIMARY KEY, vernow INTEGER, vernew INTEGER);
INSERT INTO ver VALUES (1, 472, 472);
CREATE TABLE fkdata (id INTEGER PRIMARY KEY, dt REAL, tn REAL, m REAL, k REAL, a REAL, flag REAL, x REAL, vx REAL);
INSERT INTO fkdata VALUES (1, 10, 20, 1.8, 5, 0, 1, 10, 0.5);
CREATE TABLE oil (id TEXT, item1 TEXT);
CREATE TABLE ecode (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE pcode (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE checkcode (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE ftc (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE itc (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE d1 (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE ehisense (id TEXT, item1 TEXT, item2 TEXT, item3 TEXT);
CREATE TABLE about (id TEXT, "add" TEXT, tel TEXT, code TEXT, mail TEXT);
CREATE TABLE pdata (model TEXT, name TEXT, hapqnum TEXT, about TEXT, type TEXT, num1 TEXT, sap TEXT, "update" TEXT, preunit TEXT);
CREATE TABLE ysj (type TEXT, name TEXT, partno TEXT, product TEXT, stlye TEXT);
CREATE TABLE dsw (type TEXT, name TEXT, del TEXT);
CREATE TABLE tc (name TEXT, type TEXT, flowrate TEXT);
CREATE TABLE TCSWJ (Series TEXT, Type TEXT, Model TEXT, ColdLoad TEXT, HeatLoad TEXT, EdGl TEXT, PdGl TEXT, Length TEXT, Width TEXT, High TEXT,
  GasPipe TEXT, LiquidPipe TEXT, Weight TEXT, ColdMedium TEXT, MaxSnjCount TEXT, FqgModel TEXT);
CREATE TABLE TCSNJ (Series TEXT, Type TEXT, Model TEXT, ColdLoad TEXT, HeatLoad TEXT, EdGl TEXT, PdGl TEXT, Length TEXT, Width TEXT, High TEXT,
  FirstWindValue TEXT, SecondWindValue TEXT, ThirdWindValue TEXT, GasPipe TEXT, LiquidPipe TEXT, WaterPipe TEXT,
  FlLength TEXT, FlWidth TEXT, HFlLength TEXT, HFlWidth TEXT, Weight TEXT);
CREATE TABLE TCQRJHQ (Series TEXT, Type TEXT, Model TEXT, EdGl TEXT, PdGl TEXT, WindLoad_H TEXT, WindLoad_M TEXT, WindLoad_L TEXT,
  OutMchPrs_H TEXT, OutMchPrs_M TEXT, OutMchPrs_L TEXT, ElecPower TEXT, ElecNum TEXT, Length TEXT, Width TEXT, High TEXT, Weight TEXT,
  FlLength TEXT, FlWidth TEXT, HFlLength TEXT, HFlWidth TEXT);
-- REF reads the nine integers by position 2 to 10: g per metre of each liquid pipe size, kg per 8/10HP indoor unit, max, addition.
CREATE TABLE ref (id INTEGER PRIMARY KEY, type TEXT, pipe6 INTEGER, pipe9 INTEGER, pipe12 INTEGER, pipe15 INTEGER, pipe19 INTEGER, pipe22 INTEGER,
  perunit INTEGER, max INTEGER, addition INTEGER);
CREATE TABLE model (id TEXT, model TEXT);
CREATE TABLE line (id TEXT, line TEXT);
CREATE TABLE month (id TEXT, month TEXT);
CREATE TABLE year (id TEXT, year TEXT);
CREATE TABLE tcp (tc TEXT, p TEXT);
